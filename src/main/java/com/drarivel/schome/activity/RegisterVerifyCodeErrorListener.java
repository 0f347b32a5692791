/*
 * Volley network-failure handler for the registration code request; it enables the code button
 * again so the user can retry, and shows a toast.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterVerifyCodeErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterVerifyCodeErrorListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.verifyCodeButton.setEnabled(true);
        this.activity.showToast("请求失败");
    }
}
