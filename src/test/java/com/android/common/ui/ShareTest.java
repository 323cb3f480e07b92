/*
 * Tests the share dialog that the toolbar share icon opens on each screen: WeChat friend and
 * moment messages, the toast and dismissal when WeChat is missing, and QQ sharing through a
 * started Intent. share launches the screen and opens the dialog and, when given a list, replaces
 * the static wxApi field of WxShareAndLoginUtils with a proxy so that the requests sent to WeChat
 * can be inspected. dialog looks the fragment up by its tag.
 */
package com.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.android.common.R;
import com.android.common.constant.NetConstant;
import com.android.common.utils.WxShareAndLoginUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing the page to WeChat and QQ, on each screen. */
public class ShareTest extends ShopTestBase {

    @Test
    public void weChatGetsTheProductAsAWebpageMessage() throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        AppCompatActivity activity = share("1001", sent);
        click(dialog(activity).getView(), R.id.tv_wechat);
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(WxShareAndLoginUtils.WECHAT_FRIEND, req.scene);
        // The shared link is the product page URL without "?from=app", and title and description
        // come from the product's data.
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("不锈钢保温杯", req.message.title);
        assertEquals("双层真空，保温12小时", req.message.description);

        // For 1002 the description is expected to be a fixed text rather than product data; sent
        // is the same list as before, so this request sits at index 1.
        activity = share("1002", sent);
        click(dialog(activity).getView(), R.id.tv_moment);
        assertEquals(WxShareAndLoginUtils.WECHAT_MOMENT, sent.get(1).scene);
        assertEquals("示例商城商品分享", sent.get(1).message.description);
    }

    @Test
    public void weChatMissingIsShownAndClosesTheDialog() throws Exception {
        // With no list the field is left as it is, and the test expects the WeChat tap to toast
        // that the client is missing and to remove the dialog.
        AppCompatActivity activity = share("1001", null);
        click(dialog(activity).getView(), R.id.tv_wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity));
    }

    @Test
    public void qqGetsTheShareAsAnIntent() throws Exception {
        AppCompatActivity activity = share("1001", null);
        click(dialog(activity).getView(), R.id.tv_qq);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetConstant.PRODUCT_DETAIL_URL + "pro/detail/1001", intent.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("不锈钢保温杯", intent.getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("双层真空，保温12小时", intent.getStringExtra(QQShare.SHARE_TO_QQ_SUMMARY));
    }

    /** Opens the product's share dialog; with a list, WeChat is a stand-in that is installed and keeps what it gets. */
    private AppCompatActivity share(String id, final List<SendMessageToWX.Req> sent) throws Exception {
        AppCompatActivity activity = launch(screen, "pro/detail/" + id, "商品详情", id);
        click(activity, R.id.iv_toolbar_right);
        if (sent != null) {
            Field api = WxShareAndLoginUtils.class.getDeclaredField("wxApi");
            api.setAccessible(true);
            // The proxy answers true for every boolean method, so any installed or supported check
            // passes; it records the request from each sendReq call and returns null for
            // everything else.
            api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((SendMessageToWX.Req) args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }));
        }
        return activity;
    }

    /**
     * Gives null when the dialog is no longer in the fragment manager, which the missing-WeChat
     * test relies on.
     */
    private static DialogFragment dialog(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareWebDialog");
    }
}
