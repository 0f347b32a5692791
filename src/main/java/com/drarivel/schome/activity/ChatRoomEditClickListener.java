/*
 * Click listener that logs its message and switches the chat room member adapter into delete mode.
 * It then asks the list to redraw so the rows reflect that mode.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.util.EMLog;

/**
 * 点击后进入成员列表的删除模式
 * 
 */
class ChatRoomEditClickListener implements View.OnClickListener {

  final ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter;

  private final String message;
  
  ChatRoomEditClickListener(ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter,String message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    EMLog.d("ChatRoomDetailsActivity", message);
    adapter.isInDeleteMode = true;
    adapter.notifyDataSetChanged();
  }
}
