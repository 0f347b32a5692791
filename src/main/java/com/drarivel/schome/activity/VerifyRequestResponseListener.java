package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * Reply to the code request: tells the user the code was sent, or shows why not and lets them ask
 * again.
 */
class VerifyRequestResponseListener implements Response.Listener<String> {
	final GetVerifyCodeActivity activity;

	VerifyRequestResponseListener(GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		ResponseEntity<String> data = activity.parseResponse(response);
		// On success the countdown stays visible and the request button stays hidden.
		if (data != null && data.isStatusSuccess()) {
			activity.showToast(R.string.server_has_send_message);
		} else {
			// A null parse gives the generic get_data_fail text. Otherwise the server's own
			// message is shown.
			activity.showToast(data == null ? activity.getString(R.string.get_data_fail) : data.getMessage());
			activity.countDownTv.setVisibility(View.INVISIBLE);
			activity.getVerifyCodeBtn.setVisibility(View.VISIBLE);
		}
	}
}
