/*
 * Forwards pull-to-refresh gestures on UseTeachPatriarchActivity's list to its loadPage method,
 * and the pull direction picks the boolean argument.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class PatriarchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UseTeachPatriarchActivity activity;

    PatriarchRefreshListener(UseTeachPatriarchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // true refreshes from the start; false, in onPullUpToRefresh, appends the next page.
        activity.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadPage(false);
    }
}
