/*
 * Behaviour that both ProductDetailActivity and WebActivity must share, each test running twice
 * through the screen parameter inherited from ShopTestBase: toolbar title, WebView URL and
 * settings, which bottom bar a product gets, back navigation, title fill-in, reloading when the
 * page moves to another product, the inquiry icon on scroll, the bottom buttons and backend
 * failures. Screens start through launch, which puts tagUrl, tagTitle and productId into the
 * Intent; ARouter navigations are read from ShopTestBase.routed, while plain activity starts are
 * read from Robolectric shadows. The text and webView helpers are also used by other test classes.
 */
package com.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import backend.ShopBackend;
import com.android.common.R;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The jobs both screens share, run on each. */
public class ProductScreensTest extends ShopTestBase {

    @Test
    public void detailPageShowsTheProductsBottomBarAndCartCount() {
        // Product 1001 is known to the backend, so the page is expected to show the cart and buy
        // bar with the inquiry icon and to hide the customer service bar relative_kefu.
        Activity activity = launch(screen, "pro/detail/1001?from=app", "商品详情", "1001");
        assertEquals("商品详情", text(activity, R.id.tv_toolbar_center));
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1001?from=app", webView(activity).getUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(activity).getSettings().getMixedContentMode());
        assertTrue(shown(activity, R.id.web_bottom) && shown(activity, R.id.iv_all_buy) && shown(activity, R.id.tv_other_buy));
        assertFalse(shown(activity, R.id.relative_kefu));
        // The badge must match the backend's in-memory cart, which other tests in the same JVM may
        // have grown, so the expected value is read from it rather than fixed.
        assertEquals(String.valueOf(ShopBackend.CART.size()), text(activity, R.id.tv_number));
    }

    @Test
    public void dataPageAndCustomerServiceProducts() {
        // A pro/data page gets the customer service bar in place of the buy bar.
        Activity activity = launch(screen, "pro/data/1003", "资料", "1003");
        assertTrue(shown(activity, R.id.relative_kefu));
        assertFalse(shown(activity, R.id.web_bottom) || shown(activity, R.id.tv_other_buy));

        // On the data page tv_submit starts nothing from the activity, while tv_kefu starts
        // customer service through the application context, so that Intent is read from the
        // application's shadow rather than the activity's.
        click(activity, R.id.tv_submit);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.tv_kefu);
        assertCustomerService(shadowOf(activity.getApplication()).getNextStartedActivity());

        // Product 1004 on a detail path is also expected to get the customer service bar, where
        // tv_submit does open customer service; the bar shown therefore depends on the product's
        // data, not only on the page path.
        activity = launch(screen, "pro/detail/1004", "商品详情", "1004");
        assertTrue(shown(activity, R.id.relative_kefu));
        click(activity, R.id.tv_submit);
        assertCustomerService(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutProductTheShareIconIsHidden() {
        // With a null productId there is nothing to share, so the toolbar share icon must stay
        // hidden.
        Activity activity = launch(screen, "customer", "在线客服", null);
        assertFalse(shown(activity, R.id.iv_toolbar_right));
    }

    @Test
    public void backGoesBackInTheWebPageElseCloses() {
        // Two history entries are pushed with the page on page 2, so the toolbar back button
        // should step the WebView back one page and keep the activity open; the system back after
        // that is expected to finish it.
        Activity activity = launch(screen, "pro/list", "", null);
        shadowOf(webView(activity)).pushEntryToHistory(NetConstant.PRODUCT_DETAIL_URL + "pro/list");
        webView(activity).loadUrl(NetConstant.PRODUCT_DETAIL_URL + "pro/list?page=2");
        shadowOf(webView(activity)).pushEntryToHistory(NetConstant.PRODUCT_DETAIL_URL + "pro/list?page=2");
        click(activity, R.id.iv_toolbar_back);
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/list", webView(activity).getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageTitleFillsOnlyAnEmptyBar() {
        // A non-empty title from the Intent wins over the page's own title; only a null title lets
        // onReceivedTitle fill the bar.
        Activity activity = launch(screen, "pro/list", "商品列表", null);
        shadowOf(webView(activity)).getWebChromeClient().onReceivedTitle(webView(activity), "页面标题");
        assertEquals("商品列表", text(activity, R.id.tv_toolbar_center));
        activity = launch(screen, "pro/list", null, null);
        shadowOf(webView(activity)).getWebChromeClient().onReceivedTitle(webView(activity), "页面标题");
        assertEquals("页面标题", text(activity, R.id.tv_toolbar_center));
    }

    @Test
    public void movingToAnotherProductLoadsIt() {
        Activity activity = launch(screen, "pro/detail/1001?from=app", "商品详情", "1001");
        // Loading another product's URL alone changes nothing; reporting progress 100 through the
        // chrome client is expected to reload product 1004, and idle lets its reply be applied so
        // the customer service bar replaces the buy bar.
        webView(activity).loadUrl(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1004?from=app");
        shadowOf(webView(activity)).getWebChromeClient().onProgressChanged(webView(activity), 100);
        idle();
        assertTrue(shown(activity, R.id.relative_kefu));
        assertFalse(shown(activity, R.id.tv_other_buy));
    }

    @Test
    public void scrollingSwapsTheInquiryIcon() {
        Activity activity = launch(screen, "pro/detail/1001", "商品详情", "1001");
        // One pixel past 100 dp is expected to swap iv_all_buy to the close icon, and scrolling
        // back to 0 restores the expand icon; the check reads the resource id the background
        // drawable was created from.
        webView(activity).scrollTo(0, DkUIUtils.dip2px(100) + 1);
        assertEquals(R.mipmap.more_close_icon, shadowOf(activity.findViewById(R.id.iv_all_buy).getBackground()).getCreatedFromResId());
        webView(activity).scrollTo(0, 0);
        assertEquals(R.mipmap.more_expland_icon, shadowOf(activity.findViewById(R.id.iv_all_buy).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bottomButtonsOpenTheirScreens() {
        Activity activity = launch(screen, "pro/detail/1001", "商品详情", "1001");
        // Both buttons navigate through ARouter, and navigations it cannot route reach
        // RouteRecorder.onLost, so routed holds them in click order: index 0 is the main screen on
        // tab 2, index 1 the inquiry screen with isAdd set.
        click(activity, R.id.tv_shop_car);
        click(activity, R.id.iv_all_buy);
        assertEquals("/app/MainActivity", routed.get(0).getPath());
        assertEquals(2, routed.get(0).getExtras().getInt("tab"));
        assertEquals("/user/InquiryDetailActivity", routed.get(1).getPath());
        assertTrue(routed.get(1).getExtras().getBoolean("isAdd"));

        click(activity, R.id.tv_customer);
        assertCustomerService(shadowOf(activity.getApplication()).getNextStartedActivity());
        // tv_other_buy is expected to open ProductDetailActivity for product 1002 on both screens,
        // with "?from=app" appended to the URL.
        click(activity, R.id.tv_other_buy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1002?from=app", intent.getStringExtra("tagUrl"));
        assertEquals("1002", intent.getStringExtra("productId"));
    }

    @Test
    public void unknownProductShowsTheBackendsFailure() {
        // For 9999 the backend answers with a failure message, and the screen is expected to toast
        // that message unchanged and show neither bottom bar.
        Activity activity = launch(screen, "pro/detail/9999", "商品详情", "9999");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity, R.id.web_bottom) || shown(activity, R.id.relative_kefu));
    }

    /**
     * Returns the TextView's current text as a String; the cast and call assume the id exists in
     * the screen's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /**
     * Customer service always opens in WebActivity at the customer page, whichever screen or
     * button started it.
     */
    private static void assertCustomerService(Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "customer", intent.getStringExtra("tagUrl"));
    }
}
