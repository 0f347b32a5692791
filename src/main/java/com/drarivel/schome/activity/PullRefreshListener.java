package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: pull-down reloads from the first page and pull-up loads the next page.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final FindTechActivity activity;

	PullRefreshListener(FindTechActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(false);
	}
}
