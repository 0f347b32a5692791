/*
 * Hosts five message tabs as fragments. All five are added once in onCreate, and switching tabs
 * only hides one and shows another. Connection, chat room and broadcast listeners are registered
 * in onCreate and removed in onDestroy. The contact listener is taken over on every onResume and
 * handed back to a plain ContactEventListener in onDestroy. Connection loss, removal of the
 * account and a login elsewhere are shown on the UI thread. The last two open dialogs that are
 * built at most once each.
 */
package com.drarivel.schome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.fragment.ChatAllHistoryFragment;
import com.drarivel.schome.fragment.ChatConversationFragment;
import com.drarivel.schome.fragment.ContactEventListener;
import com.drarivel.schome.fragment.ContactlistFragment;
import com.drarivel.schome.fragment.SettingsFragment;
import com.drarivel.schome.fragment.SystemMessageFragment;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoomChangeListener;
import com.easemob.chat.EMContactManager;

import java.util.List;

/**
 * 消息中心：会话、最近联系、通讯录、通知、设置五个标签页；会话标签上显示未读数
 */
public class MessageActivity extends FragmentBaseActivity implements View.OnClickListener {
	/** 广播此动作时注销聊天帐号并回到登录页 */
	public static final String ACTION_LOGOUT = "com.drarivel.schome.action.CHAT_LOGOUT";
	/**
	 * The order must match the fragments array: index i selects both a tab view and its fragment.
	 */
	private static final int[] TAB_IDS = { R.id.tab_conversation, R.id.tab_recent, R.id.tab_contacts,
			R.id.tab_system_message, R.id.tab_settings };

	/**
	 * Starts at 0, so the conversation list is the first tab shown.
	 */
	int currentTab;
	ChatAllHistoryFragment conversationList;
	ContactlistFragment contactListFragment;
	android.app.AlertDialog.Builder conflictDialog;
	android.app.AlertDialog.Builder kickDialog;
	TextView unreadBadge;
	private Fragment[] fragments;
	private final NetworkStatusHandler networkHandler = new NetworkStatusHandler(this);
	private final RefreshHandler refreshHandler = new RefreshHandler(this);
	private final RemovedHandler removedHandler = new RemovedHandler(this);
	private final MessageLogoutReceiver logoutReceiver = new MessageLogoutReceiver(this);
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			runOnUiThread(new MsgRefreshTask(MessageActivity.this));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		unreadBadge = (TextView) findViewById(R.id.unread_msg_number);
		conversationList = new ChatAllHistoryFragment();
		contactListFragment = new ContactlistFragment();
		fragments = new Fragment[] { conversationList, new ChatConversationFragment(), contactListFragment,
				new SystemMessageFragment(), new SettingsFragment() };
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.fragment_container, fragments[i]);
			// Every fragment except the current one is hidden in the same transaction, so only one
			// is visible after the commit.
			if (i != currentTab) {
				transaction.hide(fragments[i]);
			}
			findViewById(TAB_IDS[i]).setOnClickListener(this);
		}
		transaction.commit();
		// Only the starting tab is marked as selected; onClick moves the mark from then on.
		findViewById(TAB_IDS[currentTab]).setSelected(true);
		EMChatManager.getInstance().addConnectionListener(networkHandler);
		EMChatManager.getInstance().addChatRoomChangeListener(refreshHandler);
		register(messageReceiver, EMChatManager.getInstance().getNewMessageBroadcastAction());
		register(logoutReceiver, ACTION_LOGOUT);
	}

	private void register(BroadcastReceiver receiver, String action) {
		// From API 33 on the receiver is registered as not exported, so only the app's own
		// broadcasts reach it; older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter(action));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 通讯录页建立后再接管联系人事件，被删除时还要关闭聊天页
		EMContactManager.getInstance().setContactListener(removedHandler);
		// run() is called directly, so the reload happens on the UI thread during onResume.
		new MsgReloadOnResumeRunnable(refreshHandler).run();
	}

	@Override
	public void onDestroy() {
		// Replaces removedHandler with a plain listener, undoing the swap made in onResume.
		EMContactManager.getInstance().setContactListener(new ContactEventListener());
		EMChatManager.getInstance().removeConnectionListener(networkHandler);
		EMChatManager.getInstance().removeChatRoomChangeListener(refreshHandler);
		unregisterReceiver(messageReceiver);
		unregisterReceiver(logoutReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Tapping the current tab does nothing; any other tab hides the old fragment, shows
			// the new one and moves the selected mark.
			if (v.getId() == TAB_IDS[i] && i != currentTab) {
				getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]).show(fragments[i]).commit();
				findViewById(TAB_IDS[currentTab]).setSelected(false);
				v.setSelected(true);
				currentTab = i;
			}
		}
	}

	/** 会话未读总数 */
	int getUnreadCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	void refreshUnread() {
		unreadBadge.setText(String.valueOf(getUnreadCount()));
		runOnUiThread(new UnreadBadgeRunnable(this));
	}

	/** 帐号被移除 */
	void onUserRemoved() {
		// A non-null builder means the dialog has already been shown, so repeated removal events
		// do not stack more dialogs.
		if (kickDialog == null) {
			kickDialog = new android.app.AlertDialog.Builder(this).setTitle(R.string.Remove_the_notification)
					.setMessage(R.string.em_user_remove).setCancelable(false)
					.setPositiveButton(R.string.ok, new KickDialogListener(this));
			kickDialog.show();
		}
	}

	/** 帐号在其他设备登录 */
	void onConnectionConflict() {
		// Same guard as onUserRemoved: the conflict dialog is built and shown only while
		// conflictDialog is null.
		if (conflictDialog == null) {
			conflictDialog = new android.app.AlertDialog.Builder(this).setTitle(R.string.Logoff_notification)
					.setMessage(R.string.connect_conflict).setCancelable(false)
					.setPositiveButton(R.string.ok, new ConflictDialogListener(this));
			conflictDialog.show();
		}
	}

	/** 通讯录分组字母：昵称（没有则用户名）的首字母，非字母为 "#" */
	public static void initUser(String username, User user) {
		// The chosen name must be non-empty, because charAt(0) has no character to read otherwise.
		String name = TextUtils.isEmpty(user.getNick()) ? username : user.getNick();
		char c = Character.toUpperCase(name.charAt(0));
		// "zhang" gives "Z". A name starting with a digit or a non-Latin character gives "#".
		user.setInitialLetter(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
	}

	/** 聊天服务器连接状态 */
	static class NetworkStatusHandler implements EMConnectionListener {
		final MessageActivity activity;

		NetworkStatusHandler(MessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onConnected() {
			// Hiding the banner is posted to the UI thread, while SyncThread runs separately on
			// its own thread.
			activity.runOnUiThread(new HideBannerRunnable(this));
			new SyncThread(this).start();
		}

		@Override
		public void onDisconnected(int error) {
			// Both messages are resolved now and passed to NetworkErrorRunnable together with the
			// error code.
			activity.runOnUiThread(new NetworkErrorRunnable(this, error,
					activity.getString(R.string.can_not_connect_chat_server_connection),
					activity.getString(R.string.the_current_network)));
		}
	}

	/** 聊天室成员变动 */
	static class RefreshHandler implements EMChatRoomChangeListener {
		final MessageActivity activity;

		RefreshHandler(MessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onMemberJoined(String roomId, String participant) {
			// A join reloads the chats, while an exit uses MsgSafeRefreshRunnable; both run on the
			// UI thread.
			activity.runOnUiThread(new MsgReloadChatsRunnable(this));
		}

		@Override
		public void onMemberExited(String roomId, String roomName, String participant) {
			activity.runOnUiThread(new MsgSafeRefreshRunnable(this));
		}
	}

	/** 联系人事件；被对方删除时关闭与其的聊天并刷新列表 */
	static class RemovedHandler extends ContactEventListener {
		final MessageActivity activity;

		RemovedHandler(MessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onContactDeleted(List<String> usernames) {
			// The inherited handling runs first; then the UI thread closes chats with the deleted
			// users and refreshes the lists.
			super.onContactDeleted(usernames);
			activity.runOnUiThread(new MsgRemovedFromChatRunnable(this, usernames));
		}
	}
}
