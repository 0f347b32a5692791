/*
 * Loads the next page of public chat rooms when the list comes to rest with its last row visible.
 */
package com.drarivel.schome.activity;

import android.widget.AbsListView;

class ChatRoomScrollListener implements AbsListView.OnScrollListener {

	final PublicChatRoomsActivity activity;

	ChatRoomScrollListener(PublicChatRoomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// While the cursor is null, scrolling starts no load. ChatRoomsUpdateRunnable sets the
		// cursor only from a non-empty page.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (activity.cursor != null)) {
			int lastVisiblePosition = view.getLastVisiblePosition();
			// isLoading stops a second fetch from starting while one is running. The position
			// check uses the last row index, e.g. 19 for 20 rows.
			if (activity.canLoadMore && !activity.isLoading && lastVisiblePosition == activity.listView.getCount() - 1) {
				activity.loadChatRooms();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
