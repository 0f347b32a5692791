package com.drarivel.schome.activity;

import android.widget.Toast;

/**
 * 退出聊天室失败
 *
 */
class LeaveChatRoomErrorTask implements Runnable  {

  final LeaveChatRoomTask task;

  private final Exception e;

  /**
   * 构造器。
   * @param task 退出聊天室工作线程
   * @param e 异常
   */
  LeaveChatRoomErrorTask(LeaveChatRoomTask task, Exception e)
  {
    this.task = task;
    this.e = e;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    // The progress dialog is closed on failure too, so the screen does not stay blocked.
    task.activity.progressDialog.dismiss();
    Toast.makeText(task.activity.getApplicationContext(), "退出聊天室失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
