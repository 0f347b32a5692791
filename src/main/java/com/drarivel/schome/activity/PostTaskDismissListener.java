/*
 * When the popup closes, this resets the activity's selection and sets customInput back to an
 * empty string.
 */
package com.drarivel.schome.activity;

import android.widget.PopupWindow;

class PostTaskDismissListener implements PopupWindow.OnDismissListener{

	final PostTaskActivity activity;
	
	PostTaskDismissListener(PostTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.resetSelection();
		activity.customInput = "";
	}

}
