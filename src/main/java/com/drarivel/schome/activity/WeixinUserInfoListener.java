/*
 * Re-decodes the WeChat user-info response and posts it to the activity's handler as message 101.
 */
package com.drarivel.schome.activity;

import android.os.Message;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

class WeixinUserInfoListener implements Response.Listener<String> {
	final LoginMessageHandler handler;

	WeixinUserInfoListener(LoginMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(String response) {
		String result = "";
		try {
			// The chars are turned back into ISO-8859-1 bytes and read as UTF-8. If the charset
			// lookup throws, the empty string is posted.
			result = new String(response.getBytes("iso-8859-1"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Message message = Message.obtain();
		message.what = 101;
		message.obj = result;
		handler.activity.handler.sendMessage(message);
	}
}
