/*
 * Parses the registration verify-code reply with Gson into a ResponseEntity of String. On success
 * it shows a sent notice and starts a countdown of 60. Otherwise it enables the code button again
 * and shows the server message or a generic failure text.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class RegisterVerifyCodeListener implements Response.Listener<String> {

	final RegisterActivity activity;

	RegisterVerifyCodeListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onResponse(String response) {
		handleVerifyResponse(response);
	}

	public void handleVerifyResponse(final String result) {
		Gson gson = new Gson();
		ResponseEntity<String> responseEntity = gson.fromJson(result,
				new RegisterVerifyCodeTypeToken(this).getType());

		// Gson returns null for an empty reply, so a null entity is treated as a failure.
		if (responseEntity != null && responseEntity.isStatusSuccess()) {
			activity.showToast(R.string.server_has_send_message);
			activity.startCountdown(60);
		} else {
			activity.verifyCodeButton.setEnabled(true);
			// A null entity has no message, so the get-data-fail string resource is shown instead.
			activity.showToast(responseEntity == null ? activity.getString(R.string.get_data_fail) : responseEntity.getMessage());
		}
		// Logged on both paths, including when the entity is null.
		LogUtils.log("getVerifyCode " + responseEntity);
	}
}
