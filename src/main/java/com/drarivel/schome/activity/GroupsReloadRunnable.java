/*
 * Delayed step of a successful group load: reloads the groups into the activity, then hides its
 * loading view.
 */
package com.drarivel.schome.activity;

import android.view.View;

class GroupsReloadRunnable implements Runnable {
	final GroupsLoadCallbackRunnable parent;

	GroupsReloadRunnable(GroupsLoadCallbackRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.outer.loadGroups();
		parent.owner.outer.loadingView.setVisibility(View.GONE);
	}
}
