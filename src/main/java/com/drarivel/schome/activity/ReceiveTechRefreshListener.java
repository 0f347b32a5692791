/*
 * Connects the pull-to-refresh list to ReceiveTechActivity.loadTechList. The refresh indicator is
 * ended later by ReceiveTechResponseListener, not here.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: pull-down reloads the list, pull-up does nothing.
 */
class ReceiveTechRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final ReceiveTechActivity activity;
	
	ReceiveTechRefreshListener(ReceiveTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTechList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
