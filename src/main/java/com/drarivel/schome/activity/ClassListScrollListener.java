package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the class list's scroll offset on OrganizationActivity; 0 means the list shows its top,
 * which isPagerAtEdge reads.
 */
class ClassListScrollListener implements AbsListView.OnScrollListener {

    final OrganizationActivity activity;

    ClassListScrollListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        View first = view.getChildAt(0);
        // This assumes rows of equal height. For example, first item 3, row height 100 px and top
        // -40 give 340. An empty list gives 0.
        activity.classScrollOffset = first == null ? 0
                : firstVisibleItem * first.getHeight() - first.getTop();
    }
}
