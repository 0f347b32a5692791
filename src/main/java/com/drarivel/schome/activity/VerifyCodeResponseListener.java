/*
 * Volley callback for the verification step in GetVerifyCodeActivity. The activity parses the
 * reply. A null result shows a generic failure toast, and an unsuccessful status shows the
 * server's message. On success, the entered phone number and code are passed in a Bundle to
 * RegisterActivity.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;

import com.android.volley.Response;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class VerifyCodeResponseListener implements Response.Listener<String> {

	final GetVerifyCodeActivity activity;

	VerifyCodeResponseListener(GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleVerifyResponse(response);
	}

	public void handleVerifyResponse(String response) {

		ResponseEntity<String> data = activity.parseResponse(response);

		if (data != null) {
			if (!data.isStatusSuccess()) {
				activity.showToast(data.getMessage());
			}else{
				Bundle bundle = new Bundle();
				// The values are read from the input fields at reply time, not when the request
				// was sent, so edits made in between are carried forward.
				bundle.putString("KEY_PHONE_NUM",
						activity.phoneEt.getText().toString());
				bundle.putString("KEY_VERIY_CODE",
						activity.verifyCodeEt.getText().toString());
				// The bundle keys must match the ones RegisterActivity reads, including the
				// spelling "KEY_VERIY_CODE".
				activity.openActivity(RegisterActivity.class, bundle, true);
			}
		}else{
			activity.showToast(R.string.get_data_fail);
		}
		// The parsed result is logged in every case, including null.
		LogUtils.log(data);
	}
}
