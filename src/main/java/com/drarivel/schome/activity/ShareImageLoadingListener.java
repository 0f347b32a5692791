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

/**
 * After the share thumbnail loads, or fails to load, sends the prepared message to WeChat.
 */
class ShareImageLoadingListener implements ImageLoadingListener {

    final OrderDetailActivity outer;
    private final WXMediaMessage message;
    private final boolean sendToTimeline;

    ShareImageLoadingListener(OrderDetailActivity orderdetailactivity, WXMediaMessage wxmediamessage,
            boolean flag) {
        outer = orderdetailactivity;
        message = wxmediamessage;
        sendToTimeline = flag;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        System.out.println("onLoadingStarted");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        System.out.println("onLoadingComplete");
        // The loaded image is scaled with 100, while the fallback image uses 150.
        bitmap = BitmapUtils.scale(bitmap, 100);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // scene 1 shares to the timeline, 0 to a chat session
        char c;
        if (!sendToTimeline) {
            c = '\0';
        } else {
            c = '\001';
        }
        req.scene = c;
        // Timeline shares show only the title, so the description is copied into it. This mutates
        // the shared message object.
        if (sendToTimeline) {
            message.title = message.description;
        }
        outer.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        System.out.println("onLoadingFailed");
        // If loading fails, the default teacher head drawable is used so the share still goes out.
        Bitmap bitmap = BitmapFactory
                .decodeResource(outer.getResources(), R.drawable.ic_teach_default_head);
        bitmap = BitmapUtils.scale(bitmap, 150);
        message.thumbData = BitmapUtils.toByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        char c;
        // Same scene choice as on success: 1 for the timeline, 0 for a chat session.
        if (!sendToTimeline) {
            c = '\0';
        } else {
            c = '\001';
        }
        req.scene = c;
        if (sendToTimeline) {
            message.title = message.description;
        }
        outer.wxApi.sendReq(req);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        System.out.println("onLoadingCancelled");
    }

}
