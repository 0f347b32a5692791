/*
 * Refreshes the conversation list only when the message activity's current tab is 0 and the list
 * exists, so a run before the list is set does nothing.
 */
package com.drarivel.schome.activity;

/**
 * 在当前页为聊天记录页时，刷新聊天Fragment的显示。
 */
class ChatMainRefreshTask implements Runnable {

	final MessageActivity activity;

	/**
	 * 构造器。
	 * @param activity 聊天主Activity对象
	 */
	ChatMainRefreshTask(MessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 任务代码
	 */
	public void run() {
		if (activity.currentTab ==0 && activity.conversationList != null) {
			activity.conversationList.refresh();
		}
	}
}
