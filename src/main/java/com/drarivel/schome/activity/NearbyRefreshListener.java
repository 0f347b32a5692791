/*
 * Forwards both pull gestures of the nearby-teacher list to one loader, loadTeachers, and holds no
 * state of its own; the boolean it passes is the only difference between the two gestures.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class NearbyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NearbyUseTeacherActivity activity;
	NearbyRefreshListener(NearbyUseTeacherActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the start
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(true);
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTeachers(false);
	}
}
