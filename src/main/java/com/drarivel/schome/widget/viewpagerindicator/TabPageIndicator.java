/*
 * Builds one equal-width text tab per adapter page in a horizontally scrolling row, then keeps the
 * current page's tab highlighted and scrolled toward the centre. It registers itself as the
 * pager's page-change listener and forwards every page event to the listener given to
 * setOnPageChangeListener here. Tabs are built only in setViewPager, so it has to be called after
 * the pager has its adapter, and again if the page count changes.
 */
package com.drarivel.schome.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schome.R;

/**
 * One tab per page, titled from the adapter's page titles. Tapping a tab shows its page; the
 * current page's tab is selected. Page changes are passed on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator, ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport lets the weighted tabs stretch across the full width when they all fit.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Any page listener set on the pager before this is replaced; pass it to this view's
        // setOnPageChangeListener instead.
        pager.setOnPageChangeListener(this);
        // Clears the old tabs, so calling again rebuilds the row instead of appending to it.
        tabLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gets an empty tab instead of null text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the selected state and colour on every tab, then scrolls so the chosen tab is
     * centred.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? getResources().getColor(R.color.main_red) : Color.DKGRAY);
        }
        // Null when the position has no tab, for example when the adapter has no pages, and then
        // no scroll happens.
        View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with the view 400 px wide and a 100 px tab whose left edge is at
            // 500, this scrolls to 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab row is updated before the outside listener hears of the change.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
