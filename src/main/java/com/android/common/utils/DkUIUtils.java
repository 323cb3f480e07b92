/*
 * Screen helpers that convert sizes and start the product detail screen.
 */
package com.android.common.utils;

import android.content.Context;
import android.content.Intent;

import com.android.common.BaseApplication;
import com.android.common.ui.ProductDetailActivity;

public class DkUIUtils {

    public static int dip2px(int dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    public static void goToProductDetailActivity(Context context, String url, String title, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // These extra keys are what ProductDetailActivity reads back.
        intent.putExtra("tagUrl", url);
        intent.putExtra("tagTitle", title);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }
}
