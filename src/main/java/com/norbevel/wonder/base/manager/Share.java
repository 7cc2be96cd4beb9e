/*
 * Builds a WeChat web-page message and sends it through an IWXAPI. The constructor creates that
 * API and registers it with the app id from Base.
 */
package com.norbevel.wonder.base.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat sharing. The result comes back through wxapi.WXEntryActivity.
 */
public class Share {

    /**
     * Edge in px of the thumbnail. Every thumb is scaled to 150×150 whatever its shape, so
     * non-square images are stretched.
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI mIWXAPI;

    public Share(Context context) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, Base.i().getWxAppId(), true);
        mIWXAPI.registerApp(Base.i().getWxAppId());
    }

    /**
     * type 0 sends to a chat, 1 to the moments timeline. The thumb is scaled down to WeChat's
     * thumbnail size.
     */
    public void wechatWeb(String url, String title, String content, Bitmap thumb, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond time makes the transaction tag differ between requests, so a reply can be
        // matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 0 goes to the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);
    }
}
