/*
 * Refreshes the conversation list when tab 0 is current. When GroupsActivity is the top activity,
 * it also calls onResume on that screen's static currentInstance.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

/**
 * 刷新聊天显示类
 *
 */
class RefreshChatListDelayTask implements Runnable {

	final MessageActivity.RefreshHandler handler;

	/**
	 * 构造器。
	 * @param handler 刷新事件监听对象
	 */
	RefreshChatListDelayTask(MessageActivity.RefreshHandler handler)
	{
		this.handler = handler;
	}

	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		if (handler.activity.currentTab == 0) {
			handler.activity.conversationList.refresh();
		}
		
		if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
			GroupsActivity.currentInstance.onResume();
	}
}
