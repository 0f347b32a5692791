/*
 * Keeps a tab indicator view lined up with a ViewPager swipe by rewriting its left margin on every
 * scroll callback, using the activity's pager width; the other two page callbacks do nothing.
 */
package com.drarivel.schome.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// 设置滑块左距离
		android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.tabStripView
				.getLayoutParams();
		// Example: with pagerWidth 300 on page 1 and 120 px dragged, the margin is 300 + 60 = 360,
		// because the drag offset is halved with integer division.
		lp.leftMargin = position * activity.pagerWidth + positionOffsetPixels
				/ 2;
		activity.tabStripView.setLayoutParams(lp);
	}

	@Override
	public void onPageSelected(int position) {

	}

	final OrganizationActivity activity;

	BannerPageChangeListener(OrganizationActivity activity) {
		super();
		this.activity = activity;
	}

}
