/*
 * Runs on the UI thread when the chat room fetch fails. It only hides the loading bar and leaves
 * the header and member list as they were.
 */
package com.drarivel.schome.activity;

import android.view.View;

/**
 * 获取聊天室详情失败，更新UI。
 *
 */
class FetchChatRoomFailTask implements Runnable  {

  final FetchChatRoomTask fetchTask;

  /**
   * 构造器。
   * @param fetchTask 获取聊天室详情任务
   */
  FetchChatRoomFailTask(FetchChatRoomTask fetchTask)
  {
    this.fetchTask = fetchTask;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    fetchTask.activity.loadingProgressBar.setVisibility(View.INVISIBLE);
  }
}
