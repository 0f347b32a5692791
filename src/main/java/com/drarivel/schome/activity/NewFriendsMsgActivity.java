/*
 * Reads the stored invitation messages through InviteMessgeDao and shows them with an
 * InviteMessageAdapter. Opening the screen also resets the unread count of the contact entry keyed
 * "item_new_friends" to zero, so that entry is treated as read once these messages are seen.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.adapter.InviteMessageAdapter;
import com.drarivel.schome.db.InviteMessgeDao;
import com.drarivel.schome.domain.InviteMessage;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

/**
 * 申请与通知
 */
public class NewFriendsMsgActivity extends BaseActivity {

	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);

		listView = (ListView) findViewById(R.id.list);
		InviteMessgeDao dao = new InviteMessgeDao(this);
		List<InviteMessage> msgs = dao.getMessagesList();
		
		InviteMessageAdapter adapter = new InviteMessageAdapter(this,1, msgs);
		listView.setAdapter(adapter);

		// 清零新朋友的未读数
		User newFriends = ((ChatAppInstance)ManagerFactory.getInstance()).getContactList()
				.get("item_new_friends");
		// Assumes the contact list holds an "item_new_friends" entry; get would return null
		// otherwise.
		newFriends.setUnreadMsgCount(0);

	}

	@Override
	public void back(View view) {
		finish();
	}
}
