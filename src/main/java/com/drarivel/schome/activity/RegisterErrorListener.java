/*
 * When registration fails at the network level, this shows the network error text and re-enables
 * the button so the request can be sent again.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;

class RegisterErrorListener implements Response.ErrorListener {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showMessage(R.string.net_error);
		activity.setButtonEnabled(true);
	}
}
