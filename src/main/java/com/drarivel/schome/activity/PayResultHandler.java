/*
 * Turns each of the three payment outcomes reported through PayResultListener (success, still
 * processing, failure) into a toast on the pay screen with the matching string resource.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.R;
import com.drarivel.schome.payment.PayResultListener;

class PayResultHandler implements PayResultListener {

	@Override
	public void onPaySuccess() {
		activity.showToast(R.string.pay_success);
	}

	@Override
	public void onPayHandling() {
		activity.showToast(R.string.pay_handling);
	}

	@Override
	public void onPayFail() {
		activity.showToast(R.string.pay_fail);
	}

	final PayActivity activity;

	PayResultHandler(PayActivity payactivity) {
		super();
		activity = payactivity;
	}

}
