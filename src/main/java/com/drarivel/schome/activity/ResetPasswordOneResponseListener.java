/*
 * Handles the verify-code reply of the first password-reset step. It closes the progress dialog
 * and parses the reply. On success it opens ResetPasswordTwoActivity, passing the phone number,
 * isResetPassword and isWxBindPhone.
 */
package com.drarivel.schome.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class ResetPasswordOneResponseListener implements Response.Listener<String> {

    final ResetPasswordOneActivity activity;

    ResetPasswordOneResponseListener(ResetPasswordOneActivity resetPasswordOneActivity) {
        this.activity = resetPasswordOneActivity;
    }

    public void onResponse(String response) {
        handleVerifyCodeResponse(response);
    }

    public void handleVerifyCodeResponse(final String result) {
        // Dismissed before parsing so the dialog also closes on failure.
        DialogUtils.dismissProgress();
        Gson gson = new Gson();
        ResponseEntity<String> responseEntity = gson.fromJson(result,
                new ResetPasswordOneTypeToken(this).getType());

        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            Intent intent = new Intent(activity,
                    ResetPasswordTwoActivity.class);
            // 手机号
            intent.putExtra("KEY_PHONE_NUM", activity.phoneEditText
                    .getText().toString());
            // 是否是重置密码的验证码
            intent.putExtra("KEY_IS_RESET_PASSWORD",
                    activity.isResetPassword);
            intent.putExtra("KEY_IS_WX_BIND_PHONE",
                    activity.isWxBindPhone);
            // With isWxBindPhone this screen stays open and waits for a result with request code
            // 300; otherwise it finishes, so Back does not return to it.
            if (activity.isWxBindPhone) {
                activity.startActivityForResult(intent, 300);
            } else {
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // Null and failed replies both reach this branch, and the toast is fixed; the server
            // message is not shown.
            activity.showToast("获取验证码失败");
        }
        // Logged on both paths, including when the entity is null.
        LogUtils.log("getVerifyCode " + responseEntity);
    }
}
