/*
 * Receives payment outcomes for the checkout screen. Success and still-processing each show their
 * own toast and call finishPayment(true); failure only shows a toast and leaves checkout open.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.R;
import com.drarivel.schome.payment.PayResultListener;

/**
 * 支付结果回调
 * */
class PayResultCallback implements PayResultListener{
	final CheckoutCounterActivity activity;

    PayResultCallback(CheckoutCounterActivity activity) {
        this.activity = activity;
      }


	@Override
	public void onPaySuccess() {
		activity.showToast(R.string.pay_success);
		activity.finishPayment(true);
	}


	@Override
	public void onPayHandling() {
		activity.showToast(R.string.pay_handling);
		activity.finishPayment(true);
	}


	@Override
	public void onPayFail() {
		activity.showToast(R.string.pay_fail);
	}

}
