/*
 * Lists the chat conversations that have messages, with a search box that filters by display name
 * or user name. conversationList holds the full sorted list, while the adapter shows a copy. The
 * adapter's filter reads the full list and replaces what is shown. refresh reloads from the chat
 * manager and reapplies any search text. Like onCreateView, it then asks the server for names and
 * avatars of one-to-one partners not yet in UserCache.
 */
package com.drarivel.schome.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.utils.UserCache;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表：最近的在前，可按名称搜索；连接断开时顶部显示提示条
 */
public class ChatAllHistoryFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Public; inside this fragment they are only looked up, never shown or hidden.
	 */
	public View bannerLayout;
	public TextView bannerText;
	EditText searchEdit;
	View clearButton;
	HistoryAdapter allHistoryAdapter;
	/**
	 * The adapter keeps this same list as its filter source, so it is changed in place with clear
	 * and addAll and never replaced.
	 */
	private final List<EMConversation> conversationList = new ArrayList<EMConversation>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat_all_history, container, false);
		bannerLayout = view.findViewById(R.id.rl_error_item);
		bannerText = (TextView) view.findViewById(R.id.tv_connect_errormsg);
		searchEdit = (EditText) view.findViewById(R.id.query);
		clearButton = view.findViewById(R.id.search_clear);
		// Loaded before the adapter is built, because the adapter copies it for its first display.
		conversationList.addAll(loadConversationsWithRecentChat());
		allHistoryAdapter = new HistoryAdapter(getActivity(), conversationList);
		ListView listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(allHistoryAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new ChatAllHistoryTouchListener(this));
		searchEdit.addTextChangedListener(new ChatAllHistorySearchWatcher(this));
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		fetchUserInfo();
		return view;
	}

	/** 重新读取会话 */
	public void refresh() {
		conversationList.clear();
		conversationList.addAll(loadConversationsWithRecentChat());
		// The adapter shows a fresh copy while its filter keeps reading conversationList.
		allHistoryAdapter.setData(new ArrayList<EMConversation>(conversationList));
		// Reapplies a non-empty search, so a refresh does not show the unfiltered list under a
		// search term.
		if (searchEdit.length() > 0) {
			allHistoryAdapter.getFilter().filter(searchEdit.getText());
		}
		fetchUserInfo();
	}

	void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * Keeps only conversations with at least one message, each paired with the time of its last
	 * message. The pairs are sorted with ConversationComparator, which is given this fragment, and
	 * the conversations are read out in that order.
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		List<Pair<Long, EMConversation>> pairs = new ArrayList<Pair<Long, EMConversation>>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getMsgCount() > 0) {
				pairs.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
			}
		}
		Collections.sort(pairs, new ConversationComparator(this));
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> pair : pairs) {
			list.add(pair.second);
		}
		return list;
	}

	/** 向服务器取还没缓存的用户昵称和头像 */
	private void fetchUserInfo() {
		// Builds a comma-separated list; two uncached users, for example, give "first,second".
		// Every occurrence of the common info's EaseUserDB string is removed from each chat user
		// name. Groups and cached users are skipped, and no request is sent when none are missing.
		StringBuilder ids = new StringBuilder();
		for (EMConversation conversation : conversationList) {
			if (!conversation.isGroup() && UserCache.getUser(conversation.getUserName()) == null) {
				ids.append(ids.length() > 0 ? "," : "").append(conversation.getUserName().replace(App.getCommonInfo().EaseUserDB, ""));
			}
		}
		if (ids.length() > 0) {
			// The reply goes to ChatAllHistoryResponseListener with this fragment; failures go to
			// the shared error listener.
			SchomeApi.getUserInfoList(ids.toString(), new ChatAllHistoryResponseListener(this), ApiConfig.errorListener);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read from the adapter, so the position refers to the filtered rows on screen, not to
		// conversationList.
		EMConversation conversation = allHistoryAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		if (!conversation.isGroup()) {
			intent.putExtra("userId", conversation.getUserName());
		} else {
			// A group id sends chatType 2 when the group manager knows it and 3 otherwise, plus
			// the groupId. One-to-one chats send only userId.
			intent.putExtra("chatType", EMGroupManager.getInstance().getGroup(conversation.getUserName()) != null ? 2 : 3);
			intent.putExtra("groupId", conversation.getUserName());
		}
		startActivity(intent);
	}

	/** 会话显示名：用户昵称、群名或聊天室名 */
	static String displayName(EMConversation conversation) {
		// Group ids resolve to a group name first, then a chat room name, and fall back to the id.
		// For users, a non-empty nick from UserCache wins over the user name.
		String name = conversation.getUserName();
		if (conversation.isGroup()) {
			EMGroup group = EMGroupManager.getInstance().getGroup(name);
			EMChatRoom room = EMChatManager.getInstance().getChatRoom(name);
			return group != null ? group.getGroupName() : room != null ? room.getName() : name;
		}
		User user = UserCache.getUser(name);
		return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : name;
	}

	/** 消息摘要：文字原文，其他类型显示如 [图片] */
	String summary(EMMessage message) {
		// Each non-text type maps to a string resource; any other type is cast to a text body.
		switch (message.getType()) {
		case IMAGE:
			return getString(R.string.picture);
		case VOICE:
			return getString(R.string.voice);
		case VIDEO:
			return getString(R.string.video);
		case LOCATION:
			return getString(R.string.location_message);
		default:
			return ((TextMessageBody) message.getBody()).getMessage();
		}
	}

	/**
	 * Shows a copy of the list it is given and keeps the original as the filter source; setData
	 * swaps what is displayed.
	 */
	class HistoryAdapter extends BaseListAdapter<EMConversation> implements Filterable {
		private final List<EMConversation> all;

		HistoryAdapter(Context context, List<EMConversation> all) {
			super(context, new ArrayList<EMConversation>(all), R.layout.row_chat_history);
			this.all = all;
		}

		@Override
		public void convert(ViewHolder holder, EMConversation conversation, int position) {
			holder.setText(R.id.name, displayName(conversation));
			EMMessage last = conversation.getLastMessage();
			holder.setText(R.id.message, summary(last));
			// Month-day hour:minute; for example, 14:05 on March 7 shows as 03-07 14:05.
			holder.setText(R.id.time, DateFormat.format("MM-dd HH:mm", last.getMsgTime()).toString());
			int unread = conversation.getUnreadMsgCount();
			holder.setText(R.id.unread_msg_number, String.valueOf(unread));
			holder.setVisible(R.id.unread_msg_number, unread > 0);
			User user = UserCache.getUser(conversation.getUserName());
			// The placeholder is set first so a recycled row never keeps another avatar. A cached
			// avatar path not starting with "http" is joined to the API base URL.
			holder.setImageResource(R.id.avatar, conversation.isGroup() ? R.drawable.group_icon : R.drawable.ic_teach_default_head);
			if (user != null && user.getAvatar() != null) {
				holder.loadImage(R.id.avatar, user.getAvatar().startsWith("http") ? user.getAvatar() : SchomeApi.BASE_URL + user.getAvatar());
			}
		}

		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence prefix) {
					List<EMConversation> found = new ArrayList<EMConversation>();
					for (EMConversation conversation : new ArrayList<EMConversation>(all)) {
						if (TextUtils.isEmpty(prefix) || displayName(conversation).contains(prefix)
								|| conversation.getUserName().contains(prefix)) {
							found.add(conversation);
						}
					}
					FilterResults results = new FilterResults();
					results.values = found;
					results.count = found.size();
					return results;
				}

				@Override
				@SuppressWarnings("unchecked")
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Only what is shown changes to the matches; the full list stays as it was.
					setData((List<EMConversation>) results.values);
				}
			};
		}
	}
}
