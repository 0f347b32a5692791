/*
 * Fetches one page of up to 20 public chat rooms from the chat server, starting at the activity's
 * current cursor. Success and failure are each handed to a runnable posted with runOnUiThread,
 * because both touch views.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMCursorResult;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * 拉取聊天室列表的异步任务
 *
 */
class FetchChatRoomsRunnable implements Runnable {
	
	final PublicChatRoomsActivity activity;

	FetchChatRoomsRunnable(PublicChatRoomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Set before the network call. Whichever of the two posted runnables runs clears it.
			activity.isLoading = true;
			EMCursorResult<EMChatRoom> result = EMChatManager.getInstance().fetchPublicChatRoomsFromServer(20, activity.cursor);
			// 获取聊天室列表
			final List<EMChatRoom> rooms = result.getData();
			// 更新界面
			activity.runOnUiThread(new ChatRoomsUpdateRunnable(this, rooms, result));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ChatRoomsFailureRunnable(this));
		}
	}

}
