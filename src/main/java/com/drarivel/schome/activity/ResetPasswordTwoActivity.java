/*
 * Takes the phone number and mode flags from the launching intent, keeps the confirm button
 * disabled until both fields have text, and sends the request only after local validation and a
 * network check pass. The request goes out with a ResetPasswordTwoResponseListener built from this
 * activity. The success path in handleResetResult either hands the phone number back to the caller
 * (WeChat-binding case) or writes it into the stored current user, then finishes.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Second step of password reset or phone binding: sends the code and new password.
 * KEY_IS_RESET_PASSWORD picks the title and the request.
 */
public class ResetPasswordTwoActivity extends BaseActivity implements TextWatcher, Response.ErrorListener {
	private ImageButton backBtn;
	private EditText verificationCodeEt, passwordEt;
	private TextView titleTv;
	private ImageButton confirmBtn;
	/**
	 * Read from the "KEY_PHONE_NUM" extra; it is null if the caller did not supply it, and is sent
	 * as is.
	 */
	private String phoneNum;
	private boolean isResetPassword = true;
	/**
	 * When true, a successful request returns the phone number to the caller through setResult and
	 * does not update the stored user.
	 */
	private boolean isWxBindPhone = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password_two);
		// The order matters: bindListeners needs the views found here, and initData uses
		// confirmBtn and titleTv.
		initViews();
		bindListeners();
		initData();
	}

	private void initData() {
		// The button starts disabled; afterTextChanged turns it on once both fields are non-empty.
		setConfirmEnabled(false);
		phoneNum = getIntent().getStringExtra("KEY_PHONE_NUM");
		isResetPassword = getIntent().getBooleanExtra(
				"KEY_IS_RESET_PASSWORD", true);
		isWxBindPhone = getIntent().getBooleanExtra("KEY_IS_WX_BIND_PHONE", false);
		if (isResetPassword) {
			titleTv.setText(getString(R.string.reset_psd));
		} else {
			titleTv.setText(getString(R.string.bind_phone));
		}
	}

	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		verificationCodeEt = (EditText) findViewById(R.id.verification_code_et);
		passwordEt = (EditText) findViewById(R.id.password_et);
		titleTv = (TextView) findViewById(R.id.title_tv);
		confirmBtn = (ImageButton) findViewById(R.id.confirm_btn);
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		verificationCodeEt.addTextChangedListener(this);
		passwordEt.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// Short-circuit order matters: validation toasts come first, the network check second.
			if (isInputValid() && checkNetwork()) {
				// Both branches send the same code and password text and use the same response
				// listener, with this activity as the error listener.
				if (isResetPassword) SchomeApi.findPassword(phoneNum, verificationCodeEt.getText()
						.toString(), passwordEt.getText().toString(),
						new ResetPasswordTwoResponseListener(this), this);
				else SchomeApi.bindMobileAccount(null, phoneNum, verificationCodeEt.getText().toString(),
						passwordEt.getText().toString(), new ResetPasswordTwoResponseListener(this), this);
			}
			break;
		}
	}

	/**
	 * A null parse result shows get_data_fail; Gson returns null for an empty response, for
	 * example. Otherwise the server message is toasted whether the status is success or not, so on
	 * success it is still shown after finish() is called, because finish() does not return early.
	 */
	final void handleResetResult(String response) {
		final ResponseEntity<Object> result = new Gson().fromJson(response,
				new ResetPasswordTwoTypeToken(this).getType());
		LogUtils.log(response);
		if (result != null) {
			if (result.isStatusSuccess()) {
				if(isWxBindPhone) {
					Intent data = new Intent();
					data.putExtra("KEY_PHONE_NUM", phoneNum);
					setResult(Activity.RESULT_OK, data);
				} else {
					// If no user is stored, the number is not saved anywhere, but the activity
					// still finishes.
					if(App.getCurrentUser() != null) {
						App.getCurrentUser().setMobile(phoneNum);
						App.saveCurrentUser();
					}
				}
				finish();
			}
			showToast(result.getMessage());
		} else {
			showToast(R.string.get_data_fail);
		}
	}

	/**
	 * The checks run in order and the first one that fails shows its toast and returns false. For
	 * example, code "1234" with password "abc" passes the first two checks and shows
	 * psd_too_short.
	 */
	private boolean isInputValid() {
		if (TextUtils.isEmpty(verificationCodeEt.getText().toString())) {
			showToast(R.string.verify_code_empty);

		} else if (TextUtils.isEmpty(passwordEt.getText().toString())) {
			showToast(R.string.psd_is_empty);
		} else if (passwordEt.getText().toString().length() < 6) {
			showToast(R.string.psd_too_short);
		} else {
			return true;
		}

		return false;
	}

	private void setConfirmEnabled(boolean enabled) {
		if (enabled) {
			confirmBtn.setEnabled(true);
		} else {
			confirmBtn.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Both EditTexts share this watcher, so an edit in either one re-checks both fields. Only
	 * emptiness is tested here; the six-character minimum is enforced on click.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(verificationCodeEt.getText().toString())
				&& !TextUtils.isEmpty(passwordEt.getText().toString())) {
			setConfirmEnabled(true);
		} else {
			setConfirmEnabled(false);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Network errors are only logged; the user sees no message.
		LogUtils.logError(error);
	}
}
