/*
 * Handles the registration reply. It parses the reply with Gson; on success it stores the new user
 * in App and offers a profile setup dialog. In every case it shows a message and re-enables the
 * button.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class RegisterResponseListener implements Response.Listener<String> {

	final RegisterActivity activity;

	RegisterResponseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		LogUtils.log(response);
		Gson gson = new Gson();
		ResponseEntity<UserEntity> result = gson.fromJson(response, new RegisterResponseType(this).getType());
		if (result != null) {
			if (result.isStatusSuccess()) {
				UserEntity user = result.getDataInfo().getSingleData();
				// The dialog's positive button opens MyInfoActivity, and the other button returns
				// to MainActivity.
				if (user != null) {
					App.setCurrentUser(user);
					activity.saveUserInfo(user);
					DialogUtils.showConfirmDialog(activity, activity.getString(R.string.go_set_profile), new RegisterSetProfileListener(this),
							new RegisterHomeListener(this));
				}
				// Runs on every successful reply, even when no user came back.
				App.saveCurrentUser();
			}
			activity.showMessage(result.getMessage());
		} else {
			// A null parse result, e.g. from an empty body, shows the generic fetch-failure text
			// instead.
			activity.showMessage(R.string.get_data_fail);
		}
		activity.setButtonEnabled(true);
	}

}
