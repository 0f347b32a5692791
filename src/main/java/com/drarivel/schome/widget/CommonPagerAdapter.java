/*
 * Feeds a ViewPager from a fixed list of page views and a matching array of titles. A page is
 * added to the pager when instantiated and removed when destroyed, and each page view serves as
 * its own key object.
 */
package com.drarivel.schome.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made page views, with one title per page.
 */
public class CommonPagerAdapter extends PagerAdapter {

    private final List<View> pages;
    private final String[] titles;

    public CommonPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity matches view and
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as pages, or this throws for the later positions.
        return titles[position];
    }
}
