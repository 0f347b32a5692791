/*
 * Sets the common sort panel's open state after its slide animation ends. The panel's top margin
 * decides the state: 0 means it finished open, so the shadow is shown and sortState becomes 1. Any
 * other margin means it is closed, so the shadow is hidden and sortState returns to 0.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class CommonSortAnimListener implements Animation.AnimationListener {

	final FindTechActivity activity;

	CommonSortAnimListener(FindTechActivity activity) {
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

		// The margin is read only when the animation ends, so it reflects where the panel settled
		// and not where it started.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activity.commonSortLv
				.getLayoutParams();
		if (param.topMargin == 0) {
			activity.shadowView.setVisibility(View.VISIBLE);
			activity.sortState = 1;
		} else {
			activity.shadowView.setVisibility(View.GONE);
			activity.sortState = 0;
		}
	}
}
