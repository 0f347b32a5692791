package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.d<ListView> {
	final NearbyUseTeacherActivity activity;
	PullRefreshListener2(NearbyUseTeacherActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the start
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(true);
	}

	// pull up: load the next page
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(false);
	}
}
