/*
 * Forwards the WeChat token response to the activity's handler as message 100, where
 * LoginMessageHandler reads the openid and access token.
 */
package com.drarivel.schome.activity;

import android.os.Message;

import com.android.volley.Response;

class WeixinTokenListener implements Response.Listener<String> {
	final LoginActivity activity;

	WeixinTokenListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Message message = Message.obtain();
		message.what = 100;
		message.obj = response;
		activity.handler.sendMessage(message);
	}
}
