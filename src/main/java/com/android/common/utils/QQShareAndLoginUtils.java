/*
 * The caller passes an activity, the link details and a result listener.
 */
package com.android.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/** Shares web pages to QQ through QQ's SDK. */
public class QQShareAndLoginUtils {

    /** the app's id on QQ's open platform */
    private static final String APP_ID = "qq_app_id";

    /**
     * Shares a link card with url, title and summary. toQzone adds a flag that makes QQ open its
     * Qzone option automatically. QQ's outcome is relayed to result, which must not be null.
     */
    public static void shareQQ(Activity activity, boolean toQzone, String url, String title, String summary,
                               final OnQQLoginResult result) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        if (toQzone) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        // A Tencent instance is created per call with the app id, and the share runs against the
        // given activity.
        Tencent.createInstance(APP_ID, activity).shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                result.onResultComplete(String.valueOf(response));
            }

            @Override
            public void onError(UiError error) {
                result.onResultError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                // A cancel sends a fixed message rather than anything from QQ.
                result.onResultCancel("分享已取消");
            }
        });
    }

    public interface OnQQLoginResult {
        void onResultComplete(String response);

        void onResultError(String msg);

        void onResultCancel(String msg);
    }
}
