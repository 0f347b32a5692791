package com.drarivel.schome.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivel.schome.utils.ViewUtils;

/**
 * Moves the tab indicator while the user swipes, and resizes the pager when a page is selected.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TechDetailActivity activity;

    PageChangeListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams byLayoutParams = (RelativeLayout.LayoutParams)activity.tabStripView.getLayoutParams();
        // The offset is divided by 3, which assumes three tabs across the page width. For example,
        // position 1 at 300px with tabStripWidth 240 gives a margin of 340.
        byLayoutParams.leftMargin = position * activity.tabStripWidth + positionOffsetPixels / 3;
        activity.tabStripView.setLayoutParams(byLayoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        ViewUtils.fitPageHeight(activity.viewPager, (View)activity.pageViews.get(position), activity.viewPagerY);
    }
}
