/*
 * Refreshes the public room list in PublicChatRoomsActivity when a member joins or leaves a room.
 * Each join or exit posts a ChatRoomListRefreshRunnable through runOnUiThread, so the refresh runs
 * on the UI thread whichever thread delivers the callback.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMChatRoomChangeListener;

/**
 * A member joining or leaving a public room refreshes the room list.
 */
class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final PublicChatRoomsActivity activity;

    ChatRoomChangeListener(PublicChatRoomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        activity.runOnUiThread(new ChatRoomListRefreshRunnable(this));
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        activity.runOnUiThread(new ChatRoomListRefreshRunnable(this));
    }
}
