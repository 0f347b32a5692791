/*
 * Registers a phone account. The code button validates the phone, disables itself and requests an
 * SMS code with type 1. The register button checks the phone, a non-empty code and a password of
 * at least six characters, then calls SchomeApi.setPassword with the optional referee. Replies go
 * to the Register* listener classes given this activity. A countdown shows seconds left on the
 * code button and is cancelled in onDestroy.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.PhoneUtils;

/**
 * 注册：手机号、短信验证码、密码和可选的推荐人
 */
public class RegisterActivity extends BaseActivity {

	Button verifyCodeButton;
	private Button registerButton;
	private EditText phoneEdit, codeEdit, passwordEdit, refereeEdit;
	private CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		codeEdit = (EditText) findViewById(R.id.verification_code_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		refereeEdit = (EditText) findViewById(R.id.referee_et);
		verifyCodeButton = (Button) findViewById(R.id.get_verify_code_btn);
		registerButton = (Button) findViewById(R.id.register_btn);
		verifyCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		// Both fields can be prefilled from the launching intent; a missing extra leaves the field
		// empty.
		phoneEdit.setText(getIntent().getStringExtra("KEY_PHONE_NUM"));
		codeEdit.setText(getIntent().getStringExtra("KEY_VERIY_CODE"));
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString();
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.get_verify_code_btn:
			if (!PhoneUtils.isValidPhone(phone)) {
				showToast(R.string.please_enter_legal_phone);
			} else if (checkNetwork()) {
				// Disabled before the request so repeated taps cannot send twice; the countdown's
				// onFinish enables it again.
				verifyCodeButton.setEnabled(false);
				SchomeApi.sendVerifyCode(phone, 1, new RegisterVerifyCodeListener(this),
						new RegisterVerifyCodeErrorListener(this));
			}
			break;
		case R.id.register_btn:
			if (!PhoneUtils.isValidPhone(phone)) {
				showToast(R.string.please_enter_legal_phone);
			} else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				showToast(R.string.verify_code_empty);
			} else if (passwordEdit.getText().toString().length() < 6) {
				showToast(R.string.psd_too_short);
			} else if (checkNetwork()) {
				// The register button stays disabled until setButtonEnabled(true) is called.
				setButtonEnabled(false);
				SchomeApi.setPassword(phone, passwordEdit.getText().toString(), codeEdit.getText().toString(),
						refereeEdit.getText().toString(), new RegisterResponseListener(this),
						new RegisterErrorListener(this));
			}
			break;
		}
	}

	void setButtonEnabled(boolean enabled) {
		registerButton.setEnabled(enabled);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from updating the button after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	void startCountdown(int seconds) {
		// seconds * 1000L is computed as a long; ticks come every second.
		countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59999 ms left shows "59s".
				verifyCodeButton.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				verifyCodeButton.setText(R.string.home_get_verify_code);
				verifyCodeButton.setEnabled(true);
			}
		}.start();
	}

	/**
	 * 保存新用户并登录聊天
	 */
	void saveUserInfo(UserEntity user) {
		// The current user is stored before the chat login starts.
		App.setCurrentUser(user);
		// The chat account name is the EaseUserDB prefix plus the user id, with the shared default
		// password; the result goes to RegisterEaseLoginCallback.
		EMChatManager.getInstance().login(App.getCommonInfo().EaseUserDB + user.getId(),
				App.getCommonInfo().EaseUserDefaultPsw, new RegisterEaseLoginCallback(this, user));
	}

	/**
	 * 聊天已登录；去向由注册成功的对话框决定
	 */
	void onLoginSuccess() {
	}
}
