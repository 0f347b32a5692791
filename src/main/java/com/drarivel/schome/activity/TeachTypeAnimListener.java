package com.drarivel.schome.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * After the teacher-type panel animates, its top margin shows whether it ended open (0) or closed.
 */
class TeachTypeAnimListener implements Animation.AnimationListener {

	final FindTechActivity activity;

	TeachTypeAnimListener(FindTechActivity activity) {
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
		// The cast requires teachTypeSortLv to sit inside a LinearLayout. Any other parent throws
		// ClassCastException.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activity.teachTypeSortLv
				.getLayoutParams();
		// sortState 2 means the teacher-type panel is open, which keeps it distinct from the common sort
		// panel's 1.
		if (param.topMargin == 0) {
			// The shadow is shown only while the panel is open.
			activity.shadowView.setVisibility(View.VISIBLE);
			activity.sortState = 2;
		} else {
			activity.shadowView.setVisibility(View.GONE);
			// 0 means no sort panel is open.
			activity.sortState = 0;
		}
	}

}
