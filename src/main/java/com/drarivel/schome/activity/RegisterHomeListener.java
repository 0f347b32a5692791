/*
 * Declines profile setup after registration. It pops the activity stack back to MainActivity, then
 * dismisses the dialog.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

import com.drarivel.schome.base.ActivityStack;

class RegisterHomeListener implements DialogInterface.OnClickListener {

	final RegisterResponseListener listener;

	RegisterHomeListener(RegisterResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityStack.getInstance().popTo(MainActivity.class);
		dialog.dismiss();
	}

}
