/*
 * Routes pull gestures to HotListActivity.loadData. Pulling down passes true for a refresh;
 * pulling up passes false to load the next page.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class HotListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final HotListActivity activity;

	HotListRefreshListener(HotListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(false);
	}
}
