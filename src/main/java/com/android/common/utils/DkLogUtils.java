/*
 * Writes info-level log lines under one shared tag.
 */
package com.android.common.utils;

import android.util.Log;

public class DkLogUtils {

    private static final String TAG = "DkLog";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.i(TAG, String.valueOf(msg));
    }
}
