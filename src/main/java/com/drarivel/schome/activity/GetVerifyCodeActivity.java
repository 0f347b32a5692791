/*
 * First step of phone sign-up. It checks the phone number, asks the server for a code (type 1) and
 * starts a 60-second countdown. While the countdown runs, the countdown text replaces the request
 * button. The next-step button sends the phone and entered code to checkVerifyCode. Success and
 * errors go to the listener classes, which get this activity and parseResponse to read the
 * server's JSON.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.PhoneUtils;

public class GetVerifyCodeActivity extends BaseActivity {

	private TextView goBackTv;
	TextView countDownTv;
	private TextView userProtocolTv;
	EditText phoneEt, verifyCodeEt;
	private Button nextStepBtn;
	Button getVerifyCodeBtn;
	private CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_verify_code);
		initViews();
		initTimer();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before teardown so no tick runs against a destroyed screen.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void initTimer() {
		// Runs 60000 ms in 1000 ms steps, giving 60 ticks.
		countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);
	}

	private void initViews() {
		goBackTv = (TextView) findViewById(R.id.go_back_btn);
		countDownTv = (TextView) findViewById(R.id.count_down_tv);
		userProtocolTv = (TextView) findViewById(R.id.user_protocol_tv);
		phoneEt = (EditText) findViewById(R.id.phone_et);
		verifyCodeEt = (EditText) findViewById(R.id.verification_code_et);
		nextStepBtn = (Button) findViewById(R.id.next_step_btn);
		getVerifyCodeBtn = (Button) findViewById(R.id.get_verify_code_btn);
		getVerifyCodeBtn.setOnClickListener(this);
		goBackTv.setOnClickListener(this);
		userProtocolTv.setOnClickListener(this);
		nextStepBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_btn:
			finish();
			break;
		case R.id.user_protocol_tv:
			openActivity(WebViewActivity.class, false);
			break;
		case R.id.get_verify_code_btn:
			requestVerifyCode();
			break;
		case R.id.next_step_btn:
			submitCode();
			break;
		default:
			break;
		}
	}

	private void submitCode() {
		// Checks run in order and short-circuit: an empty code stops silently, then the phone is
		// checked (with a toast), then the network.
		if (!TextUtils.isEmpty(verifyCodeEt.getText().toString())
				&& checkPhone() && checkNetwork()) {
			SchomeApi
					.checkVerifyCode(phoneEt.getText().toString(), verifyCodeEt
							.getText().toString(),
							new VerifyCodeResponseListener(this),
							new VerifyErrorListener(this));
		}
	}

	private void requestVerifyCode() {
		if (checkPhone() && checkNetwork()) {
			// The countdown starts and the button hides before the request is sent, whatever the
			// response turns out to be.
			countDownTimer.start();
			countDownTv.setVisibility(View.VISIBLE);
			getVerifyCodeBtn.setVisibility(View.INVISIBLE);
			SchomeApi.sendVerifyCode(phoneEt.getText().toString(), 1,
					new VerifyRequestResponseListener(this),
					new VerifyRequestErrorListener(this));
		}
	}

	private boolean checkPhone() {
		String phone = phoneEt.getText().toString();
		if (!PhoneUtils.isValidPhone(phone)) {
			showToast(R.string.please_enter_legal_phone);
			return false;
		}
		return true;
	}

	ResponseEntity<String> parseResponse(String response) {
		// The anonymous TypeToken subclass keeps the generic type, so Gson fills ResponseEntity
		// with a String payload.
		return new Gson().fromJson(response, new TypeToken<ResponseEntity<String>>() {}.getType());
	}
}
