/*
 * Starts the web screen on the shop's customer-service page.
 */
package com.android.common.utils;

import android.content.Context;
import android.content.Intent;

import com.android.common.BaseApplication;
import com.android.common.constant.NetConstant;
import com.android.common.ui.WebActivity;

public class IntentUtils {

    /** opens the shop's customer-service page */
    public static void startToCustorme() {
        // The application context is used here, so no Activity is needed.
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, WebActivity.class);
        // The page path is appended to the shop's web base address.
        intent.putExtra("tagUrl", NetConstant.PRODUCT_DETAIL_URL + "customer");
        intent.putExtra("tagTitle", "在线客服");
        // Starting an activity from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
