/*
 * Runs on the UI thread when post-login setup throws. It logs out of the chat session and shows a
 * long failure toast, leaving the login screen in place.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.utils.ChatAppInstance;

class EaseLoginFailureRunnable implements Runnable {

	final EaseLoginCallback callback;

	EaseLoginFailureRunnable(EaseLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ChatAppInstance.getInstance().logout(true, null);
		Toast.makeText(callback.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG)
				.show();
	}
}
