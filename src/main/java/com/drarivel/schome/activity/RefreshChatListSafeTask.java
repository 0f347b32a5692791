/*
 * Takes the same refresh steps as RefreshChatListTask. Any exception from the refresh or the
 * top-activity check is caught and logged with its message instead of reaching the calling thread.
 */
package com.drarivel.schome.activity;

import com.easemob.util.EMLog;
import com.drarivel.schome.utils.ActivityUtils;

/**
 * 刷新聊天显示类（处理异常）
 */
class RefreshChatListSafeTask implements Runnable  {

	final MessageActivity.RefreshHandler handler;

	/**
	 * 构造器。
	 * @param handler 刷新事件监听对象
	 */
	RefreshChatListSafeTask(MessageActivity.RefreshHandler handler)
	{
		this.handler = handler;
	}

	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		try{
			if (handler.activity.currentTab == 0) {
				// If this refresh throws, the GroupsActivity step is skipped as well.
				handler.activity.conversationList.refresh();
			}
			
			if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
				GroupsActivity.currentInstance.onResume();
		}catch(Exception e){
			EMLog.e("ChatMainActivity", "refresh exception " + e.getMessage());
		}
	}
}
