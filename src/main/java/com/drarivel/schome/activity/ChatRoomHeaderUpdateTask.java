/*
 * Runs on the UI thread after FetchChatRoomTask loads a chat room. It writes the room name and
 * affiliation count into the header, so a room "Study" with 12 affiliations reads "Study(12人)". It
 * then hides the loading bar and redraws the member list. Finally it shows the dismiss button if
 * the current user owns the room, and the exit button to anyone else.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.drarivel.schome.R;

/**
 * 获取聊天室详情成功，更新UI。
 *
 */
class ChatRoomHeaderUpdateTask implements Runnable  {

  final FetchChatRoomTask fetchTask;

  private final EMChatRoom room;

  /**
   * 构造器。
   * @param fetchTask 获取聊天室详情任务
   * @param room 聊天室详情
   */
  ChatRoomHeaderUpdateTask(FetchChatRoomTask fetchTask, EMChatRoom room)
  {
    this.fetchTask = fetchTask;
    this.room = room;
  }

  /**
   * 任务代码
   */
  @Override
  public void run() {
    ((TextView) fetchTask.activity.findViewById(R.id.group_name)).setText(room.getName() + "(" + room.getAffiliationsCount() + "人)");
    fetchTask.activity.loadingProgressBar.setVisibility(View.INVISIBLE);
    fetchTask.activity.adapter.notifyDataSetChanged();

    // 自己是群主：显示解散按钮
    if(EMChatManager.getInstance().getCurrentUser().equals(room.getOwner())){
      fetchTask.activity.exitButton.setVisibility(View.GONE);
      fetchTask.activity.deleteButton.setVisibility(View.VISIBLE);
    }
    // 不是群主：显示退出按钮
    else{
      fetchTask.activity.exitButton.setVisibility(View.VISIBLE);
      fetchTask.activity.deleteButton.setVisibility(View.GONE);
    }
  }
}
