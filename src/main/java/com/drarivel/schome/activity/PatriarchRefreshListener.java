package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks. The first reloads, and the second loads more.
 */
class PatriarchRefreshListener implements PullToRefreshBase.d<ListView> {
    final UseTeachPatriarchActivity activity;

    PatriarchRefreshListener(UseTeachPatriarchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        // true refreshes from the start; false, in b, appends the next page.
        UseTeachPatriarchActivity.loadPatriarchs(activity, true);
    }

    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        UseTeachPatriarchActivity.loadPatriarchs(activity, false);
    }
}
