/*
 * Lets the user pick a contact to forward a message to. The pick opens a confirm dialog activity.
 * On OK, any open ChatActivity is closed and a new one starts for the chosen user, carrying
 * forward_msg_id.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarivel.schome.R;
import com.drarivel.schome.domain.User;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {
	private User targetUser;
	private String forwardMsgId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
	}

	@Override
	protected void returnSelectedUser(int position) {
		targetUser = adapter.getUser(position);
		Intent intent = new Intent(this, AlertDialog.class);
		intent.putExtra("cancel", true);
		intent.putExtra("titleIsCancel", true);
		intent.putExtra("msg", getString(R.string.confirm_forward_to, targetUser.getNick()));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 关闭已打开的聊天页面
			try {
				// With no chat page open the call throws, and the exception is ignored.
				ChatActivity.activityInstance.finish();
			} catch (Exception e) {
			}

			// 启动聊天页面
			Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
			if (targetUser == null)
				return;
			intent.putExtra("userId", targetUser.getUsername());
			intent.putExtra("forward_msg_id", forwardMsgId);
			startActivity(intent);
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
