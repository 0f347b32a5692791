/*
 * Volley success listener that passes the raw reply string unchanged to
 * ResetPasswordTwoActivity.handleResetResult; no parsing happens here.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;

class ResetPasswordTwoResponseListener implements Response.Listener<String> {

    final ResetPasswordTwoActivity activity;

    ResetPasswordTwoResponseListener(ResetPasswordTwoActivity resetPasswordTwoActivity) {
        this.activity = resetPasswordTwoActivity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String result) {
        activity.handleResetResult(result);
    }
}
