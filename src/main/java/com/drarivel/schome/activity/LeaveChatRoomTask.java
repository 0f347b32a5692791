/*
 * Background job that asks the chat server to leave the room named by the activity's roomId. It
 * then posts LeaveChatRoomSuccessTask to the UI thread, or LeaveChatRoomErrorTask with the
 * exception if the call throws.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMChatManager;

/**
 * 退出聊天室的工作线程
 */
class LeaveChatRoomTask implements Runnable  {

  final ChatRoomDetailsActivity activity;

  /**
   * 构造器。
   * @param activity 聊天室成员详情Activity对象
   */
  LeaveChatRoomTask(ChatRoomDetailsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    try {
      EMChatManager.getInstance().leaveChatRoom(activity.roomId); // quit the chat room on server
      activity.runOnUiThread(new LeaveChatRoomSuccessTask(this));
    } catch (Exception e) {
      activity.runOnUiThread(new LeaveChatRoomErrorTask(this, e));
    }
  }
}
