/*
 * Opens a chat with the parent shown in one list row, but only after both the app login and the
 * chat service login check out.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChat;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.ToastUtils;
import com.drarivel.schome.utils.UserUtils;

class ChatClickListener implements View.OnClickListener{

		private final TeacherDetailEntity.OrderParentList parent;

        final TeacherParentAdapter adapter;

		ChatClickListener(TeacherParentAdapter ta,TeacherDetailEntity.OrderParentList entity) {
            adapter=ta;
			parent=entity;

		}

		@Override
		public void onClick(View v) {
			// If UserUtils.checkLogin fails, the click stops here.
			if (!UserUtils.checkLogin(adapter.activity)) {
				return;
			}

			if (!EMChat.getInstance().isLoggedIn()) {
				ToastUtils.show(adapter.activity, R.string.relogin);
				return;
			}
			
			// The chat user id is the EaseUserDB prefix followed by the parent's numeric Id; for
			// example, a prefix "u" and Id 42 give "u42".
			adapter.activity.startActivity(new Intent(adapter.activity, ChatActivity.class).putExtra("userId", App.getCommonInfo().EaseUserDB + parent.Id+""));
		}
			
	}
