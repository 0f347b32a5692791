/*
 * Connects the pull-to-refresh list to TaskManageActivity. Pulling down reloads the tasks through
 * loadTasks. Pulling up does nothing, so this list fetches no further pages.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class TaskManageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskManageActivity activity;

    TaskManageRefreshListener(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadTasks();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
