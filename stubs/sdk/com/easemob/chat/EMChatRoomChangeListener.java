// Stands for the chat SDK's listener of other members joining or leaving public chat rooms.
package com.easemob.chat;

public interface EMChatRoomChangeListener {
    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);
}
