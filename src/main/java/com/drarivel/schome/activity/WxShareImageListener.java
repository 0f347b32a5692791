/*
 * Finishes a WeChat share when the thumbnail image load ends. On success the loaded bitmap becomes
 * the message thumbnail; on failure the bundled default teacher head is used instead. In both
 * cases a SendMessageToWX request goes out through the activity's weixinApi, with shareToTimeline
 * choosing the timeline scene or the chat session scene. Cancel and start only log.
 */
package com.drarivel.schome.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.drarivel.schome.R;
import com.drarivel.schome.utils.BitmapUtils;

class WxShareImageListener
implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	final OrganizationActivity activity;
    private final WXMediaMessage shareMessage;
    private final boolean shareToTimeline;

    WxShareImageListener(OrganizationActivity activity, WXMediaMessage message, boolean shareToTimeline)
    {
        super();
    	this.activity = activity;
        shareMessage = message;
        this.shareToTimeline = shareToTimeline;
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
        System.out.println("onLoadingCancelled");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        System.out.println("onLoadingComplete");
        // This path resizes with 100, while the failure path uses 150, before both encode the
        // thumbnail through BitmapUtils.
        bitmap = BitmapUtils.resizeBitmap(bitmap, 100);
        shareMessage.thumbData = BitmapUtils.bitmapToThumbData(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that tells this
        // request apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = shareMessage;
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // For the timeline scene, the title is overwritten with the description before sendReq,
        // and this change stays on the message object the listener was built with.
        if (shareToTimeline)
            shareMessage.title = shareMessage.description;
        activity.weixinApi.sendReq(req);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
        System.out.println("onLoadingFailed");
        // The failure path decodes the bundled default head image, so the share is still sent with
        // a thumbnail when the network image cannot be loaded.
        Bitmap bitmap = BitmapUtils.resizeBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_teach_default_head), 150);
        shareMessage.thumbData = BitmapUtils.bitmapToThumbData(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = shareMessage;
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (shareToTimeline)
            shareMessage.title = shareMessage.description;
        activity.weixinApi.sendReq(req);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        System.out.println("onLoadingStarted");
    }
}
