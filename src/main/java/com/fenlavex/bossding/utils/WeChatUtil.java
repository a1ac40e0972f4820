/*
 * Wraps one IWXAPI made for the app's WeChat id. regToWeChat registers that id with WeChat, and
 * shareRequest sends a link to a chat.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a link to a WeChat chat through the WeChat SDK.
 */
public class WeChatUtil {
    private static final String APP_ID = "wx5a1c7e0d2b8f4e61";
    private final Context context;
    private final IWXAPI api;

    public WeChatUtil(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }

    public void regToWeChat() {
        api.registerApp(APP_ID);
    }

    public void shareRequest(String url) {
        // When WeChat is not installed, the user only sees a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信", context);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title is the app name; no description or thumbnail is set.
        msg.title = context.getString(com.fenlavex.bossding.R.string.app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction tag differ from
        // earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the message to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
