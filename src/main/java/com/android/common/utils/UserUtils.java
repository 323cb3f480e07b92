/*
 * Login check based on a token kept in shared preferences.
 */
package com.android.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.BaseApplication;

public class UserUtils {

    /** the login screen (another module) saves the token here */
    public static final String PREFS = "user";
    public static final String TOKEN = "token";

    /**
     * True only when a non-empty token is stored; a missing key yields null and an empty string
     * counts as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(BaseApplication.getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TOKEN, null));
    }
}
