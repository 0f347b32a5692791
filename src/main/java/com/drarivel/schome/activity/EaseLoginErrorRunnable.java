/*
 * Runs on the UI thread after a chat login error. It toasts the login-failed text with the error
 * message appended, then removes LoginActivity from the stack and still opens MainActivity.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.base.ActivityStack;

class EaseLoginErrorRunnable implements Runnable {
	final EaseLoginCallback callback;
	private final String message;

	EaseLoginErrorRunnable(EaseLoginCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(callback.activity.getApplicationContext(),
				callback.activity.getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
		ActivityStack.getInstance().removeActivity(callback.activity);
		callback.activity.openActivity(MainActivity.class, true);
	}
}
