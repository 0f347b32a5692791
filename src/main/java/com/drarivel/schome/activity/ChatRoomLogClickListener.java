package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.util.EMLog;

/**
 * 处理点击聊天室项的监听
 * 
 */
class ChatRoomLogClickListener implements View.OnClickListener {

  final ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter;

  private final String id;

  ChatRoomLogClickListener(ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter,String id)
  {
    this.adapter = adapter;
    this.id = id;
  }

  @Override
  public void onClick(View v) {
    // Only logs the item id; no other action is taken.
    EMLog.d("ChatRoomDetailsActivity", id);
  }
}
