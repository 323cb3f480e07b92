/*
 * Shows short toasts with the application context, so callers need no Activity.
 * BaseApplication.onCreate must have run first.
 */
package com.android.common.utils;

import android.widget.Toast;

import com.android.common.BaseApplication;

public class DkToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
