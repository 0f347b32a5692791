/*
 * Countdown for resending a verification code in GetVerifyCodeActivity. Each tick writes the whole
 * seconds left into the countdown label. When time runs out, the label is hidden and the get-code
 * button is shown again so the user can request another code.
 */
package com.drarivel.schome.activity;

import android.os.CountDownTimer;
import android.view.View;

class VerifyCountDownTimer extends CountDownTimer {

	final GetVerifyCodeActivity activity;

	VerifyCountDownTimer(GetVerifyCodeActivity activity,
			long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms left shows as "59s".
		activity.countDownTv.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.countDownTv.setVisibility(View.INVISIBLE);
		activity.getVerifyCodeBtn.setVisibility(View.VISIBLE);
	}
}
