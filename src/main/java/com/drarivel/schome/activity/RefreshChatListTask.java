/*
 * Refreshes the conversation list while tab 0 is shown. It then calls onResume on the static
 * GroupsActivity instance when that class name matches the top activity.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

/**
 * 刷新聊天显示类
 *
 */
class RefreshChatListTask implements Runnable  {

	final MessageActivity.RefreshHandler handler;

	/**
	 * 构造器。
	 * @param handler 刷新事件监听对象
	 */
	RefreshChatListTask(MessageActivity.RefreshHandler handler)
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
