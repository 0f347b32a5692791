/*
 * Dialog button handler that closes the dialog and starts a direct call to the stored number
 * through an ACTION_CALL intent, which places the call without the dialer and needs the CALL_PHONE
 * permission.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NearbyCallPhoneClickListener implements DialogInterface.OnClickListener {
	private final String phoneNumber;
	final NearbyUseTeacherActivity activity;

	NearbyCallPhoneClickListener(NearbyUseTeacherActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		activity.startActivity(intent);
	}
}
