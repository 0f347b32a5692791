/*
 * Confirms a call from HotListActivity: the dialog closes first, then the stored number is dialed
 * directly through ACTION_CALL.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmClickListener implements DialogInterface.OnClickListener {

	final HotListActivity activity;
	/**
	 * Appended unescaped after "tel:", so the URI is parsed exactly as given.
	 */
	private final String phone;

	CallConfirmClickListener(HotListActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		activity.startActivity(call);
	}
}
