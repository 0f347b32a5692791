package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

/**
 * 刷新聊天显示类
 *
 */
class RefreshChatListRetryTask implements Runnable {

	final ChatMainActivity.ChatListRefresher activity;

	/**
	 * 构造器。
	 * @param activity 刷新事件监听对象
	 */
	RefreshChatListRetryTask(ChatMainActivity.ChatListRefresher activity)
	{
		this.activity = activity;
	}

	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		// Only the chat history tab (index 0) is refreshed; other tabs are left as they are.
		if (activity.outer.currentTabIndex == 0) {
			activity.outer.chatHistoryFragment.refresh();
		}
		
		// The groups screen reloads only while it is the top activity.
		if(ActivityUtils.getTopActivityName(activity.outer).equals(GroupsActivity.class.getName()))
			GroupsActivity.instance.onResume();
	}
}
