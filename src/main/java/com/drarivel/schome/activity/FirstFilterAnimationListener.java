/*
 * Runs when the first sort list's slide animation ends and records the result: a top margin of 0
 * means the list is open, so the shadow shows and sortState becomes 1; any other margin hides the
 * shadow and resets sortState to 0.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class FirstFilterAnimationListener implements Animation.AnimationListener {
	final NearbyUseTeacherActivity activity;
	FirstFilterAnimationListener(NearbyUseTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.commonSortListView.getLayoutParams();
		if (params.topMargin == 0) {
			activity.shadowView.setVisibility(View.VISIBLE);
			activity.sortState = 1;
		} else {
			activity.shadowView.setVisibility(View.GONE);
			activity.sortState = 0;
		}

	}

}
