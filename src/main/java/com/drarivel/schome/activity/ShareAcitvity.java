/*
 * Creates a WeChat API handle when the activity is created, then shows a dialog with two share
 * buttons. Each button gets its own listener built with this activity. share wraps the given text
 * in a WeChat text message and sends it to the scene passed as target.
 */
package com.drarivel.schome.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;

public class ShareAcitvity extends BaseActivity {

	IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		showShareDialog();
	}

	private void showShareDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_share,
				null);
		ImageButton share_to_weixin_btn = (ImageButton) view
				.findViewById(R.id.share_to_weixin_btn);
		ImageButton share_to_friend_btn = (ImageButton) view
				.findViewById(R.id.share_to_friend_btn);
		share_to_weixin_btn.setOnClickListener(new ShareTeacherRecommendListener(this));
		share_to_friend_btn.setOnClickListener(new ShareTeacherRecommendTimelineListener(this));

		// The dialog is shown over this activity and is not kept in a field.
		Dialog dialog = new Dialog(ShareAcitvity.this);
		dialog.setContentView(view);

		dialog.show();
	}

	void share(String text, int target) {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// The same text goes into both the media object and the message description.
		msg.description = text;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		// target is used directly as the WeChat scene value, such as chat session or timeline.
		req.scene = target;
		req.openId = "  ";
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	/**
	 * Returns the type followed by the current time in milliseconds, for example "text" plus the
	 * millisecond count; a null type gives only the millisecond count. Two calls in the same
	 * millisecond produce the same id.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
