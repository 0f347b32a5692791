/*
 * Opens a chat screen for the public chat room tapped in the list. It looks the room up in the
 * activity's adapter by position and passes the room id with chat type 3.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatRoom;

class ChatRoomItemClickListener implements AdapterView.OnItemClickListener {

	final PublicChatRoomsActivity activity;

	ChatRoomItemClickListener(PublicChatRoomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMChatRoom room = activity.chatRoomAdapter.getItem(position);
		// 进入聊天页面
		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("chatType", 3).putExtra("groupId", room.getId()));
	}

}
