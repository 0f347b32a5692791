/*
 * Handles a failed Volley request from BindPhoneActivity by showing the network error message and
 * re-enabling its button so the user can try again.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;

class BindPhoneErrorListener implements Response.ErrorListener {

	final BindPhoneActivity activity;

	BindPhoneErrorListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showMessage(R.string.net_error);
		activity.setButtonEnabled(true);
	}
}
