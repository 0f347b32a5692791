/*
 * Shows the start button on the guide pager's last page only and hides it on every other page.
 * Scroll callbacks are ignored.
 */
package com.drarivel.schome.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// INVISIBLE, rather than GONE, keeps the button's space, so the layout does not shift
		// between pages.
		if (position == activity.pagerAdapter.getCount() - 1) {
			activity.startButton.setVisibility(View.VISIBLE);
		} else {
			activity.startButton.setVisibility(View.INVISIBLE);
		}
	}

}
