/*
 * On failure it shows the network error toast, then hides the countdown text and brings back the
 * request button, so the screen returns to how it looked before the request.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;

/**
 * The code request failed on the network: the user may ask again.
 */
class VerifyRequestErrorListener implements Response.ErrorListener {
	final GetVerifyCodeActivity activity;

	VerifyRequestErrorListener(GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.net_error);
		activity.countDownTv.setVisibility(View.INVISIBLE);
		activity.getVerifyCodeBtn.setVisibility(View.VISIBLE);
	}
}
