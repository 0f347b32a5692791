package com.drarivel.schome.activity;

import android.view.View;

/**
 * Reloads the groups, then hides the loading view.
 */
class GroupsRetryRunnable implements Runnable {
	final GroupsLoadCallbackRunnable parent;

	GroupsRetryRunnable(GroupsLoadCallbackRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.outer.loadGroups();
		parent.owner.outer.loadingView.setVisibility(View.GONE);
	}
}
