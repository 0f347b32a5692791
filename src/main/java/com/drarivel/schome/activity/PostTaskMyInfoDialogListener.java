/*
 * Dialog button handler that closes the dialog and then opens MyInfoActivity, passing false as
 * openActivity's second argument.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class PostTaskMyInfoDialogListener implements DialogInterface.OnClickListener{

	final PostTaskActivity activity;
	
	PostTaskMyInfoDialogListener(PostTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openActivity(MyInfoActivity.class, false);
	}

}
