/*
 * When the subject popup closes, this removes the dimming, unselects the subject field and writes
 * the chosen subject path into it.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.PopupWindow;


class PostTaskPopupDismissListener implements PopupWindow.OnDismissListener{
	
	final PostTaskActivity activity;
	private final PostTaskActivity.SubjectAdapter levelOneAdapter;
	private final PostTaskActivity.SubjectAdapter levelTwoAdapter;
	
	PostTaskPopupDismissListener(PostTaskActivity activity, PostTaskActivity.SubjectAdapter levelOneAdapter, PostTaskActivity.SubjectAdapter levelTwoAdapter) {
		this.activity = activity;
		this.levelOneAdapter = levelOneAdapter;
		this.levelTwoAdapter = levelTwoAdapter;
	}
	
	@Override
	public void onDismiss() {
		activity.dimLayout.setVisibility(View.INVISIBLE);
		activity.subjectText.setSelected(false);
		// This relies on the two upper levels being selected whenever the last one is; the
		// item-click handler resets the lower levels to -1 on each higher pick. The three names
		// are joined with no separator, e.g. A, B and C give "ABC".
		if (activity.subjectAdapter.getSelectedIndex() >= 0){
			String summary = levelOneAdapter.getItem(levelOneAdapter.getSelectedIndex()).TeachClassName
					+ levelTwoAdapter.getItem(levelTwoAdapter.getSelectedIndex()).TeachClassName
					+ activity.subjectAdapter.getItem(activity.subjectAdapter.getSelectedIndex()).TeachClassName; 
			activity.subjectText.setText(summary);
		} else {
			// Without a last-level pick, the field is emptied.
			activity.subjectText.setText("");
		}
	}

}
