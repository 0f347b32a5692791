/*
 * Pauses image loading in the image grid while the grid is flung. Loading resumes when scrolling
 * settles or is driven by touch.
 */
package com.drarivel.schome.fragment;

import android.widget.AbsListView;

import com.drarivel.schome.utils.ImageGridUtils;

class ImageGridScrollListener implements AbsListView.OnScrollListener {
    final ImageGridFragment fragment;

    ImageGridScrollListener(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // Pausing also needs ImageGridUtils.isScrolling to return false. Every other
                // scroll state, idle or touch scroll, turns pausing off.
                if (!ImageGridUtils.isScrolling()) {
                    fragment.imageLoader.setPauseOnScroll(true);
                }
                break;

            default:
                fragment.imageLoader.setPauseOnScroll(false);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
