/*
 * Collects a pay password twice, hides the soft keyboard, and sends it with
 * SchomeApi.setPayPassword only when the first entry is exactly six characters long and both
 * entries are equal. Otherwise it shows one toast explaining the first check that failed.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.utils.KeyboardUtils;

public class SetPayPsdActivity extends BaseActivity implements Response.ErrorListener {
	private ImageButton backBtn, confirmBtn;
	private EditText payPsdEt, confirmPayPsdEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_psd);
		initViews();
		initExtras();
		bindListeners();
		initDefaults();
	}

	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		confirmBtn = (ImageButton) findViewById(R.id.confirm_btn);

		payPsdEt = (EditText) findViewById(R.id.pay_psd_et);
		confirmPayPsdEt = (EditText) findViewById(R.id.confirm_pay_psd_et);
	}

	private void initExtras() {

	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	private void initDefaults() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			submit();
			break;
		}

	}

	private void submit() {
		// Both fields hide the keyboard before validation, whichever one has focus.
		KeyboardUtils.hideSoftInput(this, confirmPayPsdEt);
		KeyboardUtils.hideSoftInput(this, payPsdEt);

		if (isPsdMatched()) {
			SchomeApi.setPayPassword(payPsdEt.getText().toString(),
					new SetPayPsdResponseListener(this), this);
		} else {
			// A wrong length is told before a mismatch. For example, "12345" typed twice shows the
			// too-short message.
			if (TextUtils.isEmpty(payPsdEt.getText().toString())
					|| TextUtils.isEmpty(confirmPayPsdEt.getText().toString())) {
				showToast("密码不能为空");
			} else if (payPsdEt.getText().toString().length() != 6) {
				showToast(R.string.psd_too_short);
			} else {
				showToast("两次密码输入不一致");
			}
		}
	}

	private boolean isPsdMatched() {
		// Only the first field's length is checked, because equality forces the second to have the
		// same length. For example, "123456" with "123456" passes, while "1234567" typed twice
		// fails.
		return payPsdEt.getText().toString().length() == 6
				&& payPsdEt.getText().toString()
						.equals(confirmPayPsdEt.getText().toString());
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Network errors show net_error and leave the screen open for another try.
		showToast(R.string.net_error);
	}

}
