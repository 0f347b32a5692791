/*
 * Dialog button handler for the favorites screen. It closes the dialog and starts a direct call to
 * the stored number with an ACTION_CALL "tel:" intent sent through FavoriteTeacherActivity, which
 * needs the CALL_PHONE permission.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {

	private final String phone;
	final FavoriteTeacherActivity activity;

	DialPhoneListener(FavoriteTeacherActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
		
	}
}
