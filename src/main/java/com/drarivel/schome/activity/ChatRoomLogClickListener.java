/*
 * Click listener for a chat room member entry that writes its message to the debug log under the
 * ChatRoomDetailsActivity tag. It also holds a reference to the member adapter.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.util.EMLog;

/**
 * 处理点击聊天室项的监听
 * 
 */
class ChatRoomLogClickListener implements View.OnClickListener {

  final ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter;

  private final String message;

  ChatRoomLogClickListener(ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter,String message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    // Only logs the message; no other action is taken.
    EMLog.d("ChatRoomDetailsActivity", message);
  }
}
