/*
 * Touch listener that ends the member adapter's delete mode. On a finger-down while delete mode is
 * on, it clears the flag, redraws the list and consumes the event; any other touch passes through.
 */
package com.drarivel.schome.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时退出成员列表的删除模式。
 *
 */
class ChatRoomTouchListener implements View.OnTouchListener {


	final ChatRoomDetailsActivity activity;

	/**
	 * 构造器。
	 * @param activity 聊天室成员详情Activity对象
	 */
	ChatRoomTouchListener(ChatRoomDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(activity.adapter.isInDeleteMode){
				activity.adapter.isInDeleteMode = false;
				activity.adapter.notifyDataSetChanged();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}
}
