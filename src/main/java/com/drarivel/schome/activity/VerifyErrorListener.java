/*
 * Handles a network failure of the code check for GetVerifyCodeActivity by showing the generic
 * network error toast, and changes nothing else on screen.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;

/**
 * The code check failed on the network.
 */
class VerifyErrorListener implements Response.ErrorListener {
	final GetVerifyCodeActivity activity;

	VerifyErrorListener(GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.net_error);
	}
}
