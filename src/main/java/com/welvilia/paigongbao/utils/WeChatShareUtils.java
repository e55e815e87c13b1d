/*
 * Shares a web page to WeChat through its Open SDK. After checking that the WeChat app is
 * installed, it packs the URL, title, description and thumbnail into a webpage message. It then
 * sends the message either to a chat or to the moments timeline.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareUtils {

    /**
     * 分享网页
     *
     * @param context     上下文
     * @param URL         网页连接
     * @param title       网页标题
     * @param description 网页描述
     * @param thumbBmp    网页缩略图
     * @param scene       发送目的地
     */
    public static void shareWebpage(Context context, String appId, String URL, String title, String description, Bitmap thumbBmp, String scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        // 判断你是否已经安装了微信客户端
        if (!api.isWXAppInstalled()) {
            // 如果没有安装，就提示后返回
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            // Without the app installed, no message is built or sent.
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request so a later response can be matched to it.
        req.transaction = "webpage";
        req.message = msg;
        // Scene "A" sends to a chat session; any other value, including null, posts to the
        // timeline.
        if ("A".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

}
