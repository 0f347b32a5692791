/*
 * Runs on the UI thread after members are removed from a group. If the open chat's partner is
 * among the removed ids, it shows a toast with that name and the removed text, then closes that
 * chat. In all cases it then refreshes the contact list and the conversation list.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

import java.util.List;

/**
 * 用户被移除后刷新界面的任务
 */
class RemovedFromGroupTask implements Runnable {

	final MessageActivity.RemovedHandler handler;

	private final List memberIds;

	/**
	 * 构造器。
	 * @param handler 移除事件监听对象
	 * @param memberIds 被移除的用户名列表
	 */
	RemovedFromGroupTask(MessageActivity.RemovedHandler handler, List memberIds)
	{
		this.handler = handler;
		this.memberIds = memberIds;
	}
	
	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		String removedMessage = handler.activity.getResources().getString(R.string.have_you_removed);
		if(ChatActivity.activityInstance != null && memberIds.contains(ChatActivity.activityInstance.getToChatUsername())){
    			Toast.makeText(handler.activity, ChatActivity.activityInstance.getToChatUsername() + removedMessage, Toast.LENGTH_LONG)
    					.show();
    			ChatActivity.activityInstance.finish();
    		}
    		handler.activity.contactListFragment.refreshList();
    		handler.activity.conversationList.refresh();
	}
}
