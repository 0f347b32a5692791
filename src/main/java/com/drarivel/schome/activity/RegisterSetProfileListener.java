/*
 * Positive button of the post-registration dialog. It opens MyInfoActivity through the registering
 * activity, passing true, then dismisses the dialog.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class RegisterSetProfileListener implements DialogInterface.OnClickListener {

	final RegisterResponseListener listener;

	RegisterSetProfileListener(RegisterResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.openActivity(MyInfoActivity.class, true);
		dialog.dismiss();
	}

}
