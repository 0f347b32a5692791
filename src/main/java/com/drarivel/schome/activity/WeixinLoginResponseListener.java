/*
 * Handles the server's reply to the WeChat login. The progress dialog closes first. A successful
 * status with a user then stores it and starts the chat login through the activity reached via the
 * handler.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class WeixinLoginResponseListener implements Response.Listener<String> {
	final LoginMessageHandler handler;

	WeixinLoginResponseListener(LoginMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.log("onResponse " + response);
		DialogUtils.dismissProgress();
		ResponseEntity<UserEntity> result = new Gson().fromJson(response, new WeixinLoginResponseType(this).getType());
		if (result != null) {
			if (result.isStatusSuccess()) {
				UserEntity user = result.getDataInfo().getSingleData();
				if (user != null) {
					App.setCurrentUser(user);
					handler.activity.loginEasemob(user);
				}
			}
			// Shown for any parsed response. A null result from Gson shows nothing.
			handler.activity.showMessage(result.getMessage());
		}
	}
}
