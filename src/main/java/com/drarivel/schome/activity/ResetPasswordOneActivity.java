/*
 * First step of resetting a password or binding a phone. It checks the typed number, then asks the
 * server to send a verification code, and separate response and error listeners built on this
 * activity handle the reply. The two intent flags choose the title and the business type that is
 * sent.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.PhoneUtils;

/**
 * 找回密码或绑定手机第一步：输入手机号，获取验证码
 */
public class ResetPasswordOneActivity extends BaseActivity {

	EditText phoneEditText;
	boolean isResetPassword;
	boolean isWxBindPhone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password_one);
		// If the extra is missing this is true, so the screen acts as password reset; only an
		// explicit false selects phone binding, which sends type 3.
		isResetPassword = getIntent().getBooleanExtra("KEY_IS_RESET_PASSWORD", true);
		isWxBindPhone = getIntent().getBooleanExtra("KEY_IS_WX_BIND_PHONE", false);
		((TextView) findViewById(R.id.title_tv)).setText(isResetPassword ? R.string.reset_psd : R.string.bind_phone);
		phoneEditText = (EditText) findViewById(R.id.phone_et);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.next_step_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		} else if (!PhoneUtils.isValidPhone(phoneEditText.getText().toString())) {
			showToast(R.string.please_enter_legal_phone);
		} else if (checkNetwork()) {
			DialogUtils.showProgress(this, R.string.please_wait);
			// 业务类型：2 找回密码，3 绑定手机
			SchomeApi.sendVerifyCode(phoneEditText.getText().toString(), isResetPassword ? 2 : 3,
					new ResetPasswordOneResponseListener(this), new ResetPasswordOneErrorListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 微信绑定手机：把手机号交还登录页
		if (requestCode == 300 && resultCode == RESULT_OK) {
			// Request code 300 is matched only here; the later screen's result intent is passed up
			// unchanged and this screen closes, so the caller receives that intent directly.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
