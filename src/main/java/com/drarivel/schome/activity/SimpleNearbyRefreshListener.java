/*
 * Pull-to-refresh listener for the nearby-teacher list: pulling down calls loadPage(true) and
 * pulling up calls loadPage(false), so all paging and request logic stays in the activity.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class SimpleNearbyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final CopyOfNearbyUseTeacherActivity activity;

    SimpleNearbyRefreshListener(final CopyOfNearbyUseTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPage(false);
    }
}
