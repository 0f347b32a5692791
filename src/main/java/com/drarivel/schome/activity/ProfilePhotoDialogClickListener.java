/*
 * Shared click handler for the photo choice dialog's three buttons. The take and choose buttons
 * close the dialog with dismiss before starting the camera or picker. Cancel uses cancel, which
 * also fires any cancel listener. Other ids are ignored.
 */
package com.drarivel.schome.activity;

import android.app.Dialog;
import android.view.View;

import com.drarivel.schome.R;

class ProfilePhotoDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final MyProfileActivity activity;

	ProfilePhotoDialogClickListener(MyProfileActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_pic_btn:
			dialog.dismiss();
			activity.takePhoto();
			break;
		case R.id.choose_pic_btn:
			dialog.dismiss();
			activity.pickPhoto();
			break;
		case R.id.cancel_dialog_btn:
			dialog.cancel();
			break;
		default:
			break;
		}
	}

}
