/*
 * Dialog button handler that closes the dialog and then starts a direct phone call to the stored
 * number by sending an ACTION_CALL intent with a "tel:" URI through FindTechActivity. ACTION_CALL
 * places the call without showing the dialer, so the app needs the CALL_PHONE permission.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {

	private final String phone;
	final FindTechActivity activity;

	CallConfirmListener(FindTechActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first so that it does not stay on screen behind the call screen.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}
}
