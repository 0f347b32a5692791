/*
 * Applies one fetched page of chat rooms on the UI thread. It appends the page to the activity's
 * shared list and moves the paging cursor forward. On the first page it builds and attaches the
 * adapter; on later pages it refreshes the adapter.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.chat.EMCursorResult;
import com.drarivel.schome.R;

import java.util.List;

class ChatRoomsUpdateRunnable implements Runnable{

	final FetchChatRoomsRunnable task;
	private final List data;
	private final EMCursorResult result;

	ChatRoomsUpdateRunnable(FetchChatRoomsRunnable task, List list, EMCursorResult result) {
		this.task = task;
		this.data = list;
		this.result = result;
	}
	
	@Override
	public void run() {
		task.activity.chatRooms.addAll(data);
		// An empty page keeps the previous cursor instead of taking the result's.
		if (data.size() != 0) {
			task.activity.cursor = result.getCursor();
		}
		
		// Only the first page builds and attaches the adapter, then
		// clears the flag.
		if (task.activity.isFirstLoading) {
			task.activity.progressBar.setVisibility(View.INVISIBLE);
			task.activity.isFirstLoading = false;
			task.activity.chatRoomAdapter = task.activity.new ChatRoomAdapter(task.activity, 1, task.activity.chatRooms);
			task.activity.listView.setAdapter(task.activity.chatRoomAdapter);
		} else {
			// A later page shorter than the requested 20 is treated as the last one: paging stops
			// and the footer shows the no-more text, e.g. a page of 7 rooms.
			if (data.size() < 20) {
				task.activity.canLoadMore = false;
				task.activity.loadingLayout.setVisibility(View.VISIBLE);
				task.activity.loadingBar.setVisibility(View.GONE);
				task.activity.loadingText.setText(task.activity.getResources().getString(R.string.no_more_messages));
			}
			task.activity.chatRoomAdapter.notifyDataSetChanged();
		}
		// Cleared only after the list is updated, which lets the next scroll start a load again.
		task.activity.isLoading = false;
	}

}
