/*
 * Shows two lists: users from recent one-to-one chats and the groups the account belongs to, both
 * using the same row layout. onCreateView builds the two ListViews and their adapters. onResume
 * first runs RefreshConversationRunnable on the main thread, then reads the shared conversations
 * list for user names and hands them to UserNamesCallback, then asks the server for groups with
 * GroupsCallback. showNicknames and showGroups copy what they get and post it to the content view,
 * so the adapters change only on the UI thread.
 */
package com.drarivel.schome.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 最近联系：最近单聊过的用户（按服务器上的昵称和头像显示）和已加入的群组
 */
public class ChatConversationFragment extends Fragment {
	/**
	 * Package-private because RefreshConversationRunnable gets this fragment; onResume reads it
	 * right after that runnable's run() returns.
	 */
	final List<EMConversation> conversations = new ArrayList<EMConversation>();
	BaseAdapter conversationAdapter;
	ChatConversationUserAdapter userAdapter;
	GroupListAdapter groupAdapter;
	View contentView;
	private final List<String> userNames = new ArrayList<String>();
	private final List<EMGroup> groups = new ArrayList<EMGroup>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_chat_conversation, container, false);
		userAdapter = new ChatConversationUserAdapter(this, getActivity(), userNames, R.layout.row_chat_user);
		ListView userList = (ListView) contentView.findViewById(R.id.user_list);
		userList.setAdapter(userAdapter);
		userList.setOnItemClickListener(new ChatConversationItemClickListener(this));
		groupAdapter = new GroupListAdapter(this, getActivity(), groups, R.layout.row_chat_user);
		ListView groupList = (ListView) contentView.findViewById(R.id.group_list);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemClickListener(new GroupItemClickListener(this));
		// Points at the same object as userAdapter.
		conversationAdapter = userAdapter;
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// run() is called directly, not on a thread, so it finishes before the loop below reads
		// conversations.
		new RefreshConversationRunnable(this).run();
		List<String> names = new ArrayList<String>();
		for (EMConversation conversation : conversations) {
			// Group conversations are skipped; the group list comes from the server request below
			// instead.
			if (!conversation.isGroup()) {
				names.add(conversation.getUserName());
			}
		}
		// Called directly on the main thread with the names just gathered; the list may be empty.
		new UserNamesCallback(this).onSuccess(names);
		EMGroupManager.getInstance().asyncGetGroupsFromServer(new GroupsCallback(this));
	}

	/** 有消息的会话，最近的在前 */
	Collection<EMConversation> loadConversations() {
		List<Pair<Long, EMConversation>> pairs = new ArrayList<Pair<Long, EMConversation>>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations with no messages are dropped, so each kept one has a last message
			// whose time can be read.
			if (conversation.getMsgCount() > 0) {
				pairs.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
			}
		}
		// The sort key is pair.first, the time of the conversation's last message; the order comes
		// from ConversationTimeComparator.
		Collections.sort(pairs, new ConversationTimeComparator(this));
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> pair : pairs) {
			list.add(pair.second);
		}
		return list;
	}

	void showNicknames(final List<String> names) {
		contentView.post(new Runnable() {
			@Override
			public void run() {
				// Posting needs contentView, so onCreateView must already have run; the copy keeps
				// later changes to the caller's list away from the adapter.
				userAdapter.setData(new ArrayList<String>(names));
			}
		});
	}

	void showGroups(final List<EMGroup> value) {
		contentView.post(new Runnable() {
			@Override
			public void run() {
				groupAdapter.setData(new ArrayList<EMGroup>(value));
			}
		});
	}
}
