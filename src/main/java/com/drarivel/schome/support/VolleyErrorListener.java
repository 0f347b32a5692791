/*
 * Answers every Volley request failure with the net_error toast through the application context,
 * ignoring the error's details; ApiConfig.errorListener is the shared instance.
 */
package com.drarivel.schome.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.ToastUtils;

class VolleyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError ve) {
    	ToastUtils.show(App.getAppContext(), R.string.net_error);
    }
}
