package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindPhoneErrorListener2 implements Response.ErrorListener{
	final BindPhoneActivity activity;
	BindPhoneErrorListener2(BindPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.showMessage("请求失败");
	}

}
