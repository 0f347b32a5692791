/*
 * Background job that fetches chat room details from the server for the activity's roomId. On
 * success it posts ChatRoomHeaderUpdateTask to the UI thread; on any exception it posts
 * FetchChatRoomFailTask instead.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;

/**
 * 获取聊天室详情任务
 *
 */
class FetchChatRoomTask implements Runnable  {

  final ChatRoomDetailsActivity activity;

  /**
   * 构造器。
   * @param activity 聊天室成员详情Activity对象
   */
  FetchChatRoomTask(ChatRoomDetailsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    try {
      // 同步获取聊天室信息
      EMChatRoom chatRoom = EMChatManager.getInstance().fetchChatRoomFromServer(activity.roomId);
      activity.runOnUiThread(new ChatRoomHeaderUpdateTask(this, chatRoom));
    } catch (Exception e) {
      activity.runOnUiThread(new FetchChatRoomFailTask(this));
    }
  }

}
