/*
 * Handles the account login response. A successful status with a user stores it as the current
 * user and starts the chat login, which keeps the progress dialog open. Every other outcome
 * dismisses the dialog here.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class LoginUserListener implements Response.Listener<String> {

	final LoginActivity activity;

	LoginUserListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.log(response);
		ResponseEntity<UserEntity> result = new Gson().fromJson(response, new LoginUserResponseType(this).getType());
		if (result != null) {
			if (result.isStatusSuccess()) {
				UserEntity user = result.getDataInfo().getSingleData();
				if (user != null) {
					App.setCurrentUser(user);
					activity.loginEasemob(user);
				} else {
					DialogUtils.dismissProgress();
				}
			} else {
				DialogUtils.dismissProgress();
			}
			// The server message is shown for any parsed response, successful or not. A null
			// result shows nothing.
			activity.showMessage(result.getMessage());
		} else {
			DialogUtils.dismissProgress();
		}
	}
}
