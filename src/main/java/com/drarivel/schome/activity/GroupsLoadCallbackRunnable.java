/*
 * Posted after a group load attempt. It stops the refresh spinner, then either schedules a reload
 * of the list or reports the failure.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.Toast;

import com.drarivel.schome.R;

/**
 * 加载群组的callback
 * 
 */
class GroupsLoadCallbackRunnable implements Runnable {
	private final boolean success;
	final GroupsActivity.GroupsLoader owner;

	GroupsLoadCallbackRunnable(GroupsActivity.GroupsLoader owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		owner.outer.refreshLayout.setRefreshing(false);
		if (success) {
			// After a 1000 ms delay, GroupsReloadRunnable reloads the groups and hides the loading
			// view.
			owner.outer.listView.postDelayed(new GroupsReloadRunnable(this), 1000);
		} else {
			// 提示用户从服务器获取群组信息失败
			if (!owner.outer.isFinishing()) {
				// Runs only while the activity is not finishing. The loading view is hidden here
				// too, so it does not stay up after a failure.
				Toast.makeText(owner.outer, owner.outer.getResources().getString(R.string.Failed_to_get_group_chat_information), Toast.LENGTH_LONG).show();
				owner.outer.loadingView.setVisibility(View.GONE);
			}
		}
	}
}
