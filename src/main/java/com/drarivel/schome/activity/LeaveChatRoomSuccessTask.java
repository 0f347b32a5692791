/*
 * Runs on the UI thread after leaving a chat room succeeds. It closes the progress dialog, returns
 * RESULT_OK, finishes the details screen and also finishes any open ChatActivity instance.
 */
package com.drarivel.schome.activity;

import android.app.Activity;

/**
 * 退出聊天室成功
 *
 */
class LeaveChatRoomSuccessTask implements Runnable  {

  final LeaveChatRoomTask task;

  /**
   * 构造器。
   * @param task 退出聊天室工作线程
   */
  LeaveChatRoomSuccessTask(LeaveChatRoomTask task)
  {
    this.task = task;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    task.activity.progressDialog.dismiss();
    task.activity.setResult(Activity.RESULT_OK);
    task.activity.finish();
    if(ChatActivity.activityInstance != null){
      ChatActivity.activityInstance.finish();
    }
  }
}
