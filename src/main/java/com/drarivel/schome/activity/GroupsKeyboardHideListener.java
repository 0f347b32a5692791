/*
 * Hides the soft keyboard when the group list is touched.
 */
package com.drarivel.schome.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 触摸时隐藏键盘事件
 * 
 */
class GroupsKeyboardHideListener implements View.OnTouchListener {
	final GroupsActivity activity;

	GroupsKeyboardHideListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The hide call is skipped when the soft input mode is exactly SOFT_INPUT_STATE_HIDDEN. It
		// also needs a focused view to supply the window token.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (activity.getCurrentFocus() != null)
				activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
		return false;
	}
}
