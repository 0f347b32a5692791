/*
 * Darkens a main tab's top icon while pressed and restores it on release. It also stops the main
 * scroll view from intercepting the touch.
 */
package com.drarivel.schome.activity;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class MainTabTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MainTabTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v instanceof RadioButton) {
			// Index 1 of getCompoundDrawables is the top drawable. darkenMatrix is applied on
			// press and identityMatrix on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((RadioButton) v).getCompoundDrawables()[1].setColorFilter(new ColorMatrixColorFilter(
						activity.darkenMatrix));
				v.setBackgroundDrawable(v.getBackground());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				System.out.println("upupu");
				((RadioButton) v).getCompoundDrawables()[1].setColorFilter(new ColorMatrixColorFilter(
						activity.identityMatrix));
				v.setBackgroundDrawable(v.getBackground());
			}
		}

		// Runs for every event on any view. Returning false lets the button still handle its own
		// click.
		activity.mainScrollView.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
