package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of the cancel-task dialog; the order id and reason are captured when the dialog
 * is built.
 */
class CancelTaskConfirmListener implements DialogInterface.OnClickListener {

	final CancelTaskActivity activity;
	private final String orderId;
    private final String reason;

	CancelTaskConfirmListener(CancelTaskActivity cancelTaskActivity, String orderId, String reason) {
		this.activity = cancelTaskActivity;
        this.orderId = orderId;
        this.reason = reason;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the cancel call, so it is gone whatever cancelTask does.
		dialog.dismiss();
        activity.cancelTask(orderId, reason);
	}
}
