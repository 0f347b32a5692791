/*
 * Volley network-failure handler for the first reset-password step; it only shows a toast and
 * changes no other state.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPasswordOneErrorListener implements Response.ErrorListener {
    final ResetPasswordOneActivity activity;

    ResetPasswordOneErrorListener(ResetPasswordOneActivity resetPasswordOneActivity) {
        this.activity = resetPasswordOneActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.showToast("请求失败");
    }
}
