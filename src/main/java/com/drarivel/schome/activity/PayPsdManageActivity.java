/*
 * Changes the payment password. onClick checks that the old and new fields are filled, then that
 * the new password has exactly six characters and matches the confirmation. Only when those checks
 * pass and checkNetwork() passes does it send the old and new values to
 * SchomeApi.changePayPassword. The reply is parsed as a ResponseEntity, its message is toasted,
 * and the screen closes only on a success status.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.support.ApiConfig;

/**
 * 管理支付密码：输入原支付密码和两次新的 6 位密码
 */
public class PayPsdManageActivity extends BaseActivity {

	private EditText oldEdit, newEdit, confirmEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_psd_manage);
		oldEdit = (EditText) findViewById(R.id.old_psd_et);
		newEdit = (EditText) findViewById(R.id.pay_psd_et);
		confirmEdit = (EditText) findViewById(R.id.confirm_pay_psd_et);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including the back button, before the branch is chosen.
		String password = newEdit.getText().toString();
		if (v.getId() == R.id.back_btn) {
			finish();
		} else if (oldEdit.getText().length() == 0 || password.length() == 0) {
			showToast(R.string.psd_is_empty);
		} else if (password.length() != 6 || !password.equals(confirmEdit.getText().toString())) {
			showToast(R.string.home_pay_psd_not_same);
		} else if (checkNetwork()) {
			// Old and new passwords are read from the fields at click time; network failures go to
			// the shared ApiConfig error listener.
			SchomeApi.changePayPassword(oldEdit.getText().toString(), password, response -> {
				ResponseEntity<?> result = new Gson().fromJson(response, ResponseEntity.class);
				showToast(result.getMessage());
				if (result.isStatusSuccess()) {
					finish();
				}
			}, ApiConfig.errorListener);
		}
	}
}
