/*
 * Redraws the chat room list and asks for another page, but only once the activity's adapter
 * exists; the first page's update is what creates it.
 */
package com.drarivel.schome.activity;

class ChatRoomListRefreshRunnable implements Runnable {

	final ChatRoomChangeListener owner;

	ChatRoomListRefreshRunnable(ChatRoomChangeListener owner) {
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
