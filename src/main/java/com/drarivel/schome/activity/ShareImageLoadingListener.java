/*
 * Completes a share through the WX API once the thumbnail image has finished loading. On success
 * the loaded bitmap is used, and on failure a bundled default head drawable. Either bitmap is
 * scaled, encoded into message.thumbData and sent in a SendMessageToWX request. sendToTimeline
 * picks the timeline or a chat session, and for the timeline the description is copied into the
 * title. The start and cancel callbacks only print a trace, so a cancelled load sends nothing.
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

class ShareImageLoadingListener implements ImageLoadingListener {

    final OrderDetailActivity activity;
    private final WXMediaMessage message;
    private final boolean sendToTimeline;

    ShareImageLoadingListener(OrderDetailActivity activity, WXMediaMessage message,
            boolean sendToTimeline) {
        this.activity = activity;
        this.message = message;
        this.sendToTimeline = sendToTimeline;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        System.out.println("onLoadingStarted");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        System.out.println("onLoadingComplete");
        // The loaded image is scaled with 100, while the fallback drawable in onLoadingFailed uses
        // 150.
        bitmap = BitmapUtils.scale(bitmap, 100);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (sendToTimeline) {
            // Setting the title after req.message is assigned still takes effect, because req
            // holds this same message object.
            message.title = message.description;
        }
        activity.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        System.out.println("onLoadingFailed");
        Bitmap bitmap = BitmapFactory
                .decodeResource(activity.getResources(), R.drawable.ic_teach_default_head);
        // The default head drawable stands in for the thumbnail, so a share is still sent when the
        // image fails to load.
        bitmap = BitmapUtils.scale(bitmap, 150);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Same scene choice as on success: the timeline or a chat session.
        req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (sendToTimeline) {
            message.title = message.description;
        }
        activity.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        System.out.println("onLoadingCancelled");
    }

}
