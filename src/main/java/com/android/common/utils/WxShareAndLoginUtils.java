/*
 * getWXAPI creates and registers the shared API object, and shareUrl sends a web page card to a
 * chat or to Moments through it. getWXAPI must be called before shareUrl, which reads the static
 * field.
 */
package com.android.common.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shares web pages to WeChat through WeChat's SDK. */
public class WxShareAndLoginUtils {

    /**
     * These constants are passed to shareUrl as the scene: a chat or Moments.
     */
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    /** the app's id on WeChat's open platform */
    private static final String APP_ID = "wx_app_id";

    /**
     * Shared by all instances and replaced on each getWXAPI call.
     */
    private static IWXAPI wxApi;

    /**
     * Each call builds a new API object on the application context and registers the app id again.
     */
    public static IWXAPI getWXAPI(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        wxApi.registerApp(APP_ID);
        return wxApi;
    }

    public void shareUrl(int scene, String url, String title, String description, OnWeChartCallBackListener listener) {
        // When WeChat is missing, the listener gets the scene, the url and an error text, and
        // nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            listener.onResponce(scene, url, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction id distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // false means the request could not be handed to WeChat. A true result says nothing about
        // whether the share finished, and the listener is not called then.
        if (!wxApi.sendReq(req)) {
            listener.onResponce(scene, url, "微信分享失败");
        }
    }

    public interface OnWeChartCallBackListener {
        void onResponce(int tag, String url, String error);
    }
}
