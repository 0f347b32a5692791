package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: a() reloads the list, b() does nothing.
 */
class ReceiveTechRefreshListener implements PullToRefreshBase.d<ListView>{

	final ReceiveTechActivity activity;
	
	ReceiveTechRefreshListener(ReceiveTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadTechList();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
	}

}
