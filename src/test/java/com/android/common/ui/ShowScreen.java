/*
 * A manual runner: it builds the Intent that the app itself makes through
 * DkUIUtils.goToProductDetailActivity from system properties, optionally sends it to WebActivity
 * instead, and launches that activity against the local backend from ShopTestBase. It then prints
 * the toolbar title, product texts, cart badge, visible bars, recommended goods and the latest
 * toast. It declares the plain Robolectric runner, so the base class's screen field is unused here
 * and -Dscreen chooses the screen instead.
 */
package com.android.common.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.common.BaseApplication;
import com.android.common.R;
import com.android.common.bean.ProductMessageBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.DkWYUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command, not a test (the test run leaves it out): opens the screen named by -Dscreen in Robolectric,
 * against the stand-in backend, with the Intent that DkUIUtils.goToProductDetailActivity builds from -DtagUrl,
 * -DtagTitle and -DproductId, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen extends ShopTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        // A bare activity acts as the caller, so the Intent the helper starts can be taken back
        // from its shadow instead of opening anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DkUIUtils.goToProductDetailActivity(caller, System.getProperty("tagUrl"), System.getProperty("tagTitle"),
                System.getProperty("productId"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Any other value, or none, keeps the class the helper chose.
        if ("WebActivity".equals(System.getProperty("screen"))) {
            intent.setClass(BaseApplication.getContext(), WebActivity.class);
        }
        // The class is read back from the Intent, so the same code launches whichever screen was
        // chosen.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        String[] names = {"title bar", "name", "price", "sales", "cart badge"};
        int[] ids = {R.id.tv_toolbar_center, R.id.tv_name, R.id.tv_price, R.id.tv_num, R.id.tv_number};
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            // Views that are not in the launched screen's layout give null and are skipped.
            if (view != null) {
                System.out.println(names[i] + ": " + view.getText());
            }
        }
        System.out.println("share icon shown: " + shown(activity, R.id.iv_toolbar_right));
        // Each visible bar adds its label, so nothing after the colon means no bar is shown.
        System.out.println("bottom bar shown: " + (shown(activity, R.id.web_bottom) ? "web_bottom (cart, buy)" : "")
                + (shown(activity, R.id.iv_all_buy) ? " iv_all_buy (inquiry)" : "")
                + (shown(activity, R.id.relative_kefu) ? " relative_kefu (customer service)" : ""));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Only a screen with the recommended grid has this view; its adapter is taken to be a
        // RecommendProductAdapter, and prices are printed with two decimal places through
        // getTwoNumStr.
        if (recycler != null) {
            RecommendProductAdapter adapter = (RecommendProductAdapter) recycler.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ProductMessageBean item = adapter.getItem(i);
                System.out.println("recommended: " + item.id + " " + item.title + " ￥" + DkWYUtils.getTwoNumStr(item.price));
            }
        }
        // Prints null when no toast was shown.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

}
