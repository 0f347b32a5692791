/*
 * Runs the two WeChat login steps on the handler's thread. Message 100 holds the token response,
 * whose openid and access_token build a user-info request; that request's listener posts message
 * 101. Message 101 holds the user-info JSON, which goes to SchomeApi.weixinLogin.
 */
package com.drarivel.schome.activity;

import android.os.Handler;
import android.os.Message;

import com.drarivel.schome.R;
import com.drarivel.schome.api.HttpClient;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginMessageHandler extends Handler {

	final LoginActivity activity;

	LoginMessageHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 100:
			// Raw token response posted by WeixinTokenListener.
			String result = (String) msg.obj;
			try {
				JSONObject jo = new JSONObject(result);
				// Both "openid" and "access_token" must be present; a missing key is logged and
				// the chain stops with the loading closed and a failure toast.
				String openId = jo.getString("openid");
				String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + jo.getString("access_token")
						+ "&openid=" + openId;
				HttpClient.get(url, new WeixinUserInfoListener(this), activity);
			} catch (JSONException e) {
				e.printStackTrace();
				DialogUtils.dismissProgress();
				activity.showToast(R.string.login_failure_failed);
			}
			break;
		case 101:
			// Already re-decoded as UTF-8 by WeixinUserInfoListener before being posted.
			String res = (String) msg.obj;
			LogUtils.log(res);
			SchomeApi.weixinLogin(res, new WeixinLoginResponseListener(this), activity);
			break;
		}
	}
}
