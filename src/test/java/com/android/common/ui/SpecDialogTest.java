/*
 * Tests the spec dialog that the add-to-cart and buy-now buttons open on each screen: adding a
 * chosen spec and amount to the backend cart, handing a one-item order to the place-order route,
 * refusing without login or product data, requiring a spec choice, and reporting dismissal to the
 * listener. Tests that need the dialog call login first. The dialog is found by its fragment tag,
 * and ARouter navigations are read from routed.
 */
package com.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ShopBackend;
import com.android.common.R;
import com.android.common.dialog.ShopCarDetailDialog;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Add to cart and buy now through the spec dialog, on each screen. */
public class SpecDialogTest extends ShopTestBase {

    @Test
    public void addToCartAddsTheChosenSpecAndAmount() {
        login();
        AppCompatActivity activity = launch(screen, "pro/detail/1001", "商品详情", "1001");
        // The cart persists across tests in this JVM, so the new line is expected at the index
        // equal to the size before the add.
        int count = ShopBackend.CART.size();
        click(activity, R.id.tv_add_shop);
        DialogFragment dialog = dialog(activity);
        assertEquals("加入购物车", ((TextView) dialog.getDialog().findViewById(R.id.tv_confirm)).getText().toString());
        ViewGroup specs = dialog.getDialog().findViewById(R.id.ll_specs);
        // Product 1001 has two specs: child 1 picks the second one and plus raises the amount from
        // 1 to 2, so the backend is expected to store "1001-500 x 2".
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(1).performClick();
        dialog.getDialog().findViewById(R.id.tv_plus).performClick();
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("1001-500 x 2", ShopBackend.CART.get(count));
        // The badge is expected to show the count the backend returns after the add, one more than
        // before.
        assertEquals(String.valueOf(count + 1), ProductScreensTest.text(activity, R.id.tv_number));
        // Confirming closes the dialog, so the tag lookup gives null.
        assertNull(dialog(activity));
    }

    @Test
    public void buyNowHandsTheOrderToPlaceOrder() {
        login();
        AppCompatActivity activity = launch(screen, "pro/detail/1002", "商品详情", "1002");
        // Confirming without choosing a spec is expected to work for 1002, unlike 1001 below, with
        // sku 1002-std, amount 1 and price 25.0 in the order.
        click(activity, R.id.tv_sale);
        assertEquals("立即购买", ((TextView) dialog(activity).getDialog().findViewById(R.id.tv_confirm)).getText().toString());
        dialog(activity).getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Buy now is the only routed call in this test, so index 0 holds the place-order
        // navigation.
        Bundle order = routed.get(0).getExtras();
        assertEquals("/placetorder/", routed.get(0).getPath());
        assertFalse(order.getBoolean("isCart"));
        assertEquals("1002", order.getString("goodsId"));
        assertEquals("1002-std", order.getString("skuId"));
        assertEquals("1", order.getString("goodAmount"));
        assertEquals(25.0, order.getDouble("price"), 0);
        assertEquals("http://localhost:18089/img/1002.png", order.getString("goodsImage"));
        // productDetailBeanStr carries the product as JSON; only its title is checked.
        assertTrue(order.getString("productDetailBeanStr").contains("\"title\":\"陶瓷马克杯\""));
    }

    @Test
    public void withoutLoginOrProductNoDialogOpens() {
        // Without login both clicks are expected to route, two entries in all with the second to
        // the login screen, and no dialog opens.
        AppCompatActivity activity = launch(screen, "pro/detail/1001", "商品详情", "1001");
        click(activity, R.id.tv_add_shop);
        click(activity, R.id.tv_sale);
        assertEquals(2, routed.size());
        assertEquals("/login/LoginActivity", routed.get(1).getPath());
        assertNull(dialog(activity));

        login();
        // A pro/list page has no product loaded at launch, and tapping add-to-cart is expected to
        // bring up the customer service bar instead of the dialog.
        activity = launch(screen, "pro/list", "商品", "1004");
        assertFalse(shown(activity, R.id.relative_kefu));
        click(activity, R.id.tv_add_shop);
        assertTrue(shown(activity, R.id.relative_kefu));
        assertNull(dialog(activity));
    }

    @Test
    public void severalSpecsNeedAChoiceAndClosingIsReported() {
        login();
        AppCompatActivity activity = launch(screen, "pro/detail/1001", "商品详情", "1001");
        int count = ShopBackend.CART.size();
        click(activity, R.id.tv_add_shop);
        // Confirming on 1001, which has two specs, with none chosen is expected to toast a prompt
        // and leave the cart unchanged.
        dialog(activity).getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ShopBackend.CART.size());

        // A one-element array lets the anonymous listener set a flag the test can read, because
        // captured locals must be effectively final.
        final boolean[] dismissed = {false};
        ShopCarDetailDialog dialog = (ShopCarDetailDialog) dialog(activity);
        // The listener is replaced by one that only records onDialogDismissed; onBuy stays empty
        // because nothing is bought here.
        dialog.setListener(new ShopCarDetailDialog.DialogListener() {
            @Override
            public void onBuy(boolean isCart, String skuId, String goodAmount, double price, String goodsImage, String product) {
            }

            @Override
            public void onDialogDismissed() {
                dismissed[0] = true;
            }
        });
        // dismiss commits its fragment removal to the main looper rather than at once, so idle
        // runs it before the flag is checked.
        dialog.dismiss();
        idle();
        assertTrue(dismissed[0]);
    }

    private static DialogFragment dialog(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShopCarDetailDialog");
    }
}
