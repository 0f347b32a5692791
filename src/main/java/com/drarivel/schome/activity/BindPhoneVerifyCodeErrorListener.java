/*
 * Reports any failed Volley request it is attached to on the phone-binding screen with one fixed
 * message; the error's details are not shown.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindPhoneVerifyCodeErrorListener implements Response.ErrorListener{
	final BindPhoneActivity activity;
	BindPhoneVerifyCodeErrorListener(BindPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showMessage("请求失败");
	}

}
