package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

/**
 * 刷新聊天显示类
 *
 */
class RefreshChatListRetryTask implements Runnable {

	final MessageActivity.RefreshHandler activity;

	/**
	 * 构造器。
	 * @param activity 刷新事件监听对象
	 */
	RefreshChatListRetryTask(MessageActivity.RefreshHandler activity)
	{
		this.activity = activity;
	}

	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		// Only the chat history tab (index 0) is refreshed; other tabs are left as they are.
		if (activity.activity.currentTab == 0) {
			activity.activity.conversationList.refresh();
		}
		
		// The groups screen reloads only while it is the top activity.
		if(ActivityUtils.getTopActivityName(activity.activity).equals(GroupsActivity.class.getName()))
			GroupsActivity.currentInstance.onResume();
	}
}
