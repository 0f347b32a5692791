package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: a reloads from the first page and b loads the next page.
 */
class PullRefreshListener implements PullToRefreshBase.d<ListView> {
	
	final FindTechActivity activity;

	PullRefreshListener(FindTechActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(true);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(false);
	}
}
