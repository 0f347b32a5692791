/*
 * Shares a message to WeChat once Universal Image Loader has finished trying to load its thumbnail
 * image. A successful load uses the loaded bitmap as the thumbnail. A failed load falls back to
 * the bundled default head drawable. Either way the bytes go into the shared WXMediaMessage, and a
 * SendMessageToWX request goes out through the activity's wxApi, with isTimeline choosing the
 * timeline or a chat session as the scene. The start and cancel callbacks only print a line, so a
 * cancelled load sends nothing.
 */
package com.drarivel.schome.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.drarivel.schome.R;
import com.drarivel.schome.utils.BitmapUtils;

class ShareImageLoadListener implements ImageLoadingListener {

    final TechDetailActivity activity;
    private final WXMediaMessage message;
    private final boolean isTimeline;

    ShareImageLoadListener(TechDetailActivity activity, WXMediaMessage message, final boolean isTimeline) {
        this.activity = activity;
        this.message = message;
        this.isTimeline = isTimeline;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        System.out.println("onLoadingStarted");
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        System.out.println("onLoadingFailed");
        // Builds the thumbnail from a bundled drawable so the share still goes out when the remote
        // image can't be loaded.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_teach_default_head);
        bitmap = BitmapUtils.resize(bitmap, 150);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用与唯一标示一个请求
        req.message = message;
        req.scene = !isTimeline ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        if (isTimeline) {
            // Runs after req.message is set but before sendReq. The request holds this same
            // message object, so a timeline post still carries the description as its title.
            message.title = message.description;
        }
        activity.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        System.out.println("onLoadingComplete");
        // The loaded image is passed to resize with 100, while the fallback path passes 150.
        bitmap = BitmapUtils.resize(bitmap, 100);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用与唯一标示一个请求
        req.message = message;
        req.scene = !isTimeline ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        if (isTimeline) {
            message.title = message.description;
        }
        activity.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        System.out.println("onLoadingCancelled");
    }
}
