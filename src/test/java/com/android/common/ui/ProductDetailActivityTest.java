/*
 * Checks the native sections that only ProductDetailActivity shows: name, price and sales texts,
 * the HTML body loaded into web_product, the three-column recommended grid and its click-through,
 * and the tabs that scroll to sections. It declares the plain Robolectric runner, which takes
 * precedence over the parameterized one in ShopTestBase, so each test runs once rather than once
 * per screen. launch, click, idle and shown come from ShopTestBase, text comes from
 * ProductScreensTest, and the data comes from the backend that setUpShop starts.
 */
package com.android.common.ui;

import static com.android.common.ui.ProductScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native product sections of ProductDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends ShopTestBase {

    @Test
    public void showsTheProductAndItsRecommendedGoods() {
        ProductDetailActivity activity = launch(ProductDetailActivity.class, "pro/detail/1001", "商品详情", "1001");
        assertEquals("不锈钢保温杯", text(activity, R.id.tv_name));
        assertEquals("￥39.90/个-59.00/个", text(activity, R.id.tv_price));
        assertEquals("销量：128", text(activity, R.id.tv_num));
        assertTrue(body(activity).contains("<p>杯身304不锈钢</p>"));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(3, recycler.getAdapter().getItemCount());

        // The RecyclerView has no child views until it is measured and laid out, so child 0 can
        // only be clicked after these two calls; 480 by 600 just gives the first item room.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 600);
        recycler.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The test expects the first recommended item to be product 1002, and the started detail
        // screen to get "?from=app" appended to its URL.
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1002?from=app", intent.getStringExtra("tagUrl"));
        assertEquals("商品详情", intent.getStringExtra("tagTitle"));
        assertEquals("1002", intent.getStringExtra("productId"));

        // A pro/data page takes another path: its price is expected to read as a fixed text rather
        // than a range, and its body comes from the product's data.
        activity = launch(ProductDetailActivity.class, "pro/data/1003", "资料", "1003");
        assertEquals("面议", text(activity, R.id.tv_price));
        assertTrue(body(activity).contains("<p>套装资料</p>"));
    }

    @Test
    public void tabsScrollToTheirSections() {
        ProductDetailActivity activity = launch(ProductDetailActivity.class, "pro/detail/1001", "商品详情", "1001");
        NestedScrollView scroll = activity.findViewById(R.id.scroll_view);
        // Expected scroll positions subtract this offset: with ll_product's top at T, choosing tab
        // 2 should leave scrollY at T minus 45 dp converted to pixels.
        int offset = DkUIUtils.dip2px(45);

        click(activity, R.id.tv_tab2);
        assertChosen(activity, R.id.tv_tab2, R.id.view2);
        assertEquals(activity.findViewById(R.id.ll_product).getTop() - offset, scroll.getScrollY());
        click(activity, R.id.tv_tab3);
        assertChosen(activity, R.id.tv_tab3, R.id.view3);
        assertEquals(activity.findViewById(R.id.ll_recommend).getTop() - offset, scroll.getScrollY());

        // The main looper clock is moved on 500 ms before the manual scroll; the check after it
        // expects a user scroll back to 0 to select tab 1 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        scroll.scrollTo(0, 0);
        assertChosen(activity, R.id.tv_tab1, R.id.view1);
        click(activity, R.id.tv_tab2);
        click(activity, R.id.tv_tab1);
        assertChosen(activity, R.id.tv_tab1, R.id.view1);
        assertEquals(0, scroll.getScrollY());
    }

    /**
     * Runs pending main-looper work first so the WebView's loadDataWithBaseURL call has happened,
     * then returns the HTML of the latest such call as Robolectric recorded it.
     */
    private static String body(ProductDetailActivity activity) {
        idle();
        return shadowOf((WebView) activity.findViewById(R.id.web_product)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Checks all three tabs in one pass: only the chosen tab has text color #FF5000 and the others
     * #333333, and only the given indicator view is VISIBLE; tab and indicator are passed
     * separately so a mismatched pair fails.
     */
    private static void assertChosen(ProductDetailActivity activity, int tab, int indicator) {
        int[][] tabs = {{R.id.tv_tab1, R.id.view1}, {R.id.tv_tab2, R.id.view2}, {R.id.tv_tab3, R.id.view3}};
        for (int[] each : tabs) {
            int color = ((TextView) activity.findViewById(each[0])).getCurrentTextColor();
            assertEquals(each[0] == tab ? Color.parseColor("#FF5000") : Color.parseColor("#333333"), color);
            assertEquals(each[1] == indicator, shown(activity, each[1]));
        }
    }
}
