/*
 * Click listener for a chat room member entry; clicks outside the adapter's delete mode do
 * nothing. Removing another user needs a network. Without one, the listener shows a short toast
 * and returns. Otherwise it logs the username and calls the details activity's removeMember.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.NetUtils;
import com.drarivel.schome.R;

/**
 * 处理点击移除成员项的监听
 * 
 */
class RemoveMemberClickListener implements View.OnClickListener {

  final ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter;

  private final String username;
  
  private final String message;

  RemoveMemberClickListener(ChatRoomDetailsActivity.ChatRoomMemberAdapter adapter,String username,String message)
  {
    this.adapter = adapter;
    this.username = username;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    if(adapter.isInDeleteMode){
      // Tapping your own entry opens an alert screen with the given message instead of
      // removing anything.
      if(EMChatManager.getInstance().getCurrentUser().equals(username)){
        // 不能删除自己
        adapter.outer.startActivity(new Intent(adapter.outer, AlertDialog.class).putExtra("msg", message));
      }else{
        // 判断当前网络是否可用
        if (!NetUtils.hasNetwork(adapter.outer.getApplicationContext())) {
          // An offline tap stops here, before any removal call, so the member list stays
          // unchanged.
          Toast.makeText(adapter.outer.getApplicationContext(), adapter.outer.getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
              .show();
          return;
        }
        EMLog.d("room", "remove user from room:" + username);
        adapter.outer.removeMember(username);
      }
    }
  }
}
