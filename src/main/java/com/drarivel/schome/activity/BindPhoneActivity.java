/*
 * Binds a phone number to the account or changes it. First a verification code is requested for
 * the typed number. Then the code and login password go to SchomeApi.bindMobileAccount, and this
 * activity is the success listener. The confirm button is disabled while the bind request is in
 * flight. A successful reply that carries a user replaces the current user in App and closes the
 * screen.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.PhoneUtils;

/**
 * 绑定或更换手机：验证码加登录密码，服务器返回绑定后的用户
 */
public class BindPhoneActivity extends BaseActivity implements Response.Listener<String> {

	private EditText phoneEdit, codeEdit, passwordEdit;
	private Button verifyCodeButton, bindButton;
	private CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		// The same screen serves first binding and rebinding; only the title text changes.
		if (getIntent().getBooleanExtra("KEY_IS_REBIND_PHONE", false)) {
			((TextView) findViewById(R.id.title_tv)).setText(R.string.home_rebind_phone);
		}
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		codeEdit = (EditText) findViewById(R.id.verification_code_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		verifyCodeButton = (Button) findViewById(R.id.get_verify_code_btn);
		bindButton = (Button) findViewById(R.id.confirm_btn);
		verifyCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString();
		// The back button is checked first, so it works even with an invalid phone number.
		if (v.getId() == R.id.back_btn) {
			finish();
		} else if (!PhoneUtils.isValidPhone(phone)) {
			showToast(R.string.please_enter_legal_phone);
		} else if (v.getId() == R.id.get_verify_code_btn) {
			if (checkNetwork()) {
				// 3 is the code type passed to the API for this flow; the result goes to
				// BindPhoneVerifyCodeListener and errors to BindPhoneVerifyCodeErrorListener.
				SchomeApi.sendVerifyCode(phone, 3, new BindPhoneVerifyCodeListener(this), new BindPhoneVerifyCodeErrorListener(this));
			}
		} else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			showToast(R.string.verify_code_empty);
		} else if (passwordEdit.getText().toString().length() < 6) {
			showToast(R.string.psd_too_short);
		} else if (checkNetwork()) {
			// Disabling the button keeps a second tap from sending a second bind while this one is
			// pending.
			setButtonEnabled(false);
			SchomeApi.bindMobileAccount(null, phone, codeEdit.getText().toString(), passwordEdit.getText().toString(),
					this, new BindPhoneErrorListener(this));
		}
	}

	@Override
	public void onResponse(String response) {
		// The button is enabled again before any checks, so a failed or empty reply still lets the
		// user retry.
		ResponseEntity<UserEntity> result = new Gson().fromJson(response, new BindPhoneUserTypeToken(this).getType());
		setButtonEnabled(true);
		if (result == null) {
			showMessage(R.string.get_data_fail);
			return;
		}
		showMessage(result.getMessage());
		// The screen closes only when the status is success and the reply carries a user; a
		// success without data leaves the screen open.
		if (result.isStatusSuccess() && result.getDataInfo().getSingleData() != null) {
			App.setCurrentUser(result.getDataInfo().getSingleData());
			finish();
		}
	}

	void setButtonEnabled(boolean enabled) {
		bindButton.setEnabled(enabled);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops its callbacks from updating the button of a destroyed
		// activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	void startCountdown(int seconds) {
		verifyCodeButton.setEnabled(false);
		// The multiplication is done in long, so a large seconds value cannot overflow int. The
		// timer ticks once a second.
		countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows the whole seconds left, for example 42000 ms as "42s"; onFinish puts the
				// label back and enables the button again.
				verifyCodeButton.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				verifyCodeButton.setText(R.string.home_get_verify_code);
				verifyCodeButton.setEnabled(true);
			}
		}.start();
	}
}
