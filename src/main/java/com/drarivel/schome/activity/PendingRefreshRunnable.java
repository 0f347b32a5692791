package com.drarivel.schome.activity;

/**
 * Refreshes the chat room list and loads more; skipped if the adapter is not yet created.
 */
class PendingRefreshRunnable implements Runnable {

	final ChatRoomChangeListener owner;

	PendingRefreshRunnable(ChatRoomChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.chatRoomAdapter != null) {
			owner.activity.chatRoomAdapter.notifyDataSetChanged();
			owner.activity.loadChatRooms();
		}
	}

}
