/*
 * A chat screen for one Easemob conversation. The target is a user name, a group id or a chat room
 * id, depending on the chatType extra. Outgoing text, voice, image, location and video messages
 * are built here and all go through sendMessage, which sets the chat type and receiver and adds
 * the message to the conversation before refreshing the list. Pickers and the message context menu
 * report back through onActivityResult under the request codes below. A broadcast receiver
 * refreshes the list when a new message arrives from the current target.
 */
package com.drarivel.schome.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.adapter.ChatAdapter;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.UserCache;
import com.drarivel.schome.utils.VoiceRecorder;
import com.drarivel.schome.widget.VoicePopUpWindow;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天页：单聊（userId）、群聊（chatType 2）或聊天室（chatType 3），groupId 为群或聊天室 id；
 * 可发文字、语音、图片、位置、视频；forward_msg_id 为打开时要转发的消息
 */
public class ChatActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this instance, so a
	 * newer chat screen is never cleared by an older one.
	 */
	public static ChatActivity activityInstance;
	/**
	 * Public so that the message context menu launched with this code can be matched here; its
	 * result codes from RESULT_FIRST_USER upward choose copy, delete or forward.
	 */
	public static final int REQUEST_CONTEXT_MENU = 3;
	static final int REQUEST_PICTURE = 4;
	static final int REQUEST_LOCATION = 5;
	static final int REQUEST_SELECT_VIDEO = 6;
	static final int REQUEST_RECORD_VIDEO = 7;

	private String toChatUsername;
	/**
	 * 1 is a single chat (and the default), 2 a group and 3 a chat room.
	 */
	private int chatType;
	ChatAdapter adapter;
	ListView listView;
	EditText editText;
	TextView titleView;
	/** 正在录的语音文件 */
	String voiceFilePath;
	private final VoiceRecorder voiceRecorder = new VoiceRecorder();
	private VoicePopUpWindow voicePopup;
	/**
	 * The elapsedRealtime when recording started. Both the ticker and the length of the sent voice
	 * message are measured from it.
	 */
	private long recordStart;
	private final Handler handler = new Handler();
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only messages whose "from" extra equals the current target mark the conversation
			// read and refresh the list.
			if (toChatUsername.equals(intent.getStringExtra("from"))) {
				EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
				refresh();
			}
		}
	};
	private final Runnable recordTicker = new Runnable() {
		@Override
		public void run() {
			voicePopup.setRecordSeconds((int) ((SystemClock.elapsedRealtime() - recordStart) / 1000));
			voicePopup.setVolumeLevel(voiceRecorder.getAmplitude());
			// Reposts itself every 200 ms until removeCallbacks stops it, either on release of the
			// speak button or in onDestroy.
			handler.postDelayed(this, 200);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		chatType = getIntent().getIntExtra("chatType", 1);
		// A single chat reads the user name from "userId"; the other chat types read the group or
		// room id from "groupId".
		toChatUsername = getIntent().getStringExtra(chatType == 1 ? "userId" : "groupId");
		titleView = (TextView) findViewById(R.id.name);
		listView = (ListView) findViewById(R.id.list);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		int[] buttons = { R.id.btn_send, R.id.btn_picture, R.id.btn_location, R.id.btn_video, R.id.btn_record_video,
				R.id.btn_video_call, R.id.container_to_group };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// Video calls are offered only in single chats, and the room details entry only in chat
		// rooms.
		findViewById(R.id.btn_video_call).setVisibility(chatType == 1 ? View.VISIBLE : View.GONE);
		findViewById(R.id.container_to_group).setVisibility(chatType == 3 ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_press_to_speak).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onPressToSpeak(v, event);
			}
		});
		voicePopup = new VoicePopUpWindow(this);
		if (chatType == 1) {
			User user = UserCache.getUser(toChatUsername);
			// Falls back to the raw user name when the cache has no user or no nickname.
			titleView.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : toChatUsername);
		} else if (chatType == 2) {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			titleView.setText(group != null ? group.getGroupName() : toChatUsername);
		} else {
			// A chat room is joined on opening; its title appears only when the join succeeds, and
			// a failed join shows a toast.
			EMChatManager.getInstance().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
				@Override
				public void onSuccess(EMChatRoom room) {
					titleView.setText(room.getName());
				}

				@Override
				public void onError(int error, String errorMsg) {
					showToast(R.string.join_room_failure);
				}
			});
		}
		EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
		adapter = new ChatAdapter(this, toChatUsername);
		listView.setAdapter(adapter);
		// Scrolls to the last message; with an empty list this is position -1.
		listView.setSelection(adapter.getCount() - 1);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
		// cannot send broadcasts to it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}
		String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
		if (forwardMsgId != null) {
			EMMessage source = EMChatManager.getInstance().getMessage(forwardMsgId);
			if (source != null) {
				// The forward copy is a new outgoing message of the same type with the source's
				// body, addressed to this chat through sendMessage.
				EMMessage message = EMMessage.createSendMessage(source.getType());
				message.addBody(source.getBody());
				sendMessage(message);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
		refresh();
	}

	@Override
	protected void onDestroy() {
		if (activityInstance == this) {
			activityInstance = null;
		}
		// Stops the ticker and any recording still running, in case the screen closes while the
		// speak button is held.
		handler.removeCallbacks(recordTicker);
		voiceRecorder.stopRecord();
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/** 聊天对象：用户名、群 id 或聊天室 id */
	public String getToChatUsername() {
		return toChatUsername;
	}

	/**
	 * Redraws the list and scrolls to the newest message.
	 */
	void refresh() {
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String text = editText.getText().toString();
			// Empty text sends nothing and leaves the input as it is.
			if (text.length() > 0) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(text));
				sendMessage(message);
				editText.setText("");
			}
			break;
		case R.id.btn_picture:
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
			break;
		case R.id.btn_location:
			startActivityForResult(new Intent(this, BaiduMapActivity.class), REQUEST_LOCATION);
			break;
		case R.id.btn_video:
			startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_SELECT_VIDEO);
			break;
		case R.id.btn_record_video:
			startActivityForResult(new Intent(this, RecorderVideoActivity.class), REQUEST_RECORD_VIDEO);
			break;
		case R.id.btn_video_call:
			startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", toChatUsername)
					.putExtra("isComingCall", false));
			break;
		case R.id.container_to_group:
			startActivity(new Intent(this, ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername));
			break;
		default:
			break;
		}
	}

	/** 按住说话，松开发送 */
	private boolean onPressToSpeak(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each recording goes into a new AMR file in the app's private voice folder, named
			// from the target and the current time.
			String dir = new File(getFilesDir(), "voice").getPath();
			String fileName = toChatUsername + System.currentTimeMillis() + ".amr";
			voiceFilePath = dir + "/" + fileName;
			voiceRecorder.startRecord(dir, fileName);
			recordStart = SystemClock.elapsedRealtime();
			voicePopup.resetView();
			voicePopup.showAt(v);
			handler.post(recordTicker);
			return true;
		case MotionEvent.ACTION_UP:
			handler.removeCallbacks(recordTicker);
			voiceRecorder.stopRecord();
			voicePopup.dismissPopup();
			// Lengths are whole seconds with a minimum of 1: for example, 400 ms gives 0, which
			// becomes 1, and 2700 ms gives 2.
			int seconds = (int) Math.max(1, (SystemClock.elapsedRealtime() - recordStart) / 1000);
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.addBody(new VoiceMessageBody(new File(voiceFilePath), seconds));
			sendMessage(message);
			return true;
		default:
			return false;
		}
	}

	/** 发往当前聊天对象；实际发送由 ChatAdapter 在画出这一行时进行 */
	void sendMessage(EMMessage message) {
		// No chat type is set for a single chat, so it keeps the library's default.
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().getConversation(toChatUsername).addMessage(message);
		refresh();
	}

	private void sendVideo(String path) {
		String thumbPath = null;
		// The thumbnail is taken at MINI_KIND size; when no thumbnail can be made, or saving it
		// fails, the message is sent with a null thumbnail path.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		if (thumb != null) {
			File thumbFile = new File(getFilesDir(), "thumb" + System.currentTimeMillis() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(thumbFile);
				thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				thumbPath = thumbFile.getPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		File file = new File(path);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
		// The duration is passed as 0 and the size is the file's length in bytes.
		message.addBody(new VideoMessageBody(file, thumbPath, 0, file.length()));
		sendMessage(message);
	}

	/** content:// 或 file:// 地址对应的文件路径 */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Other addresses are looked up in the content resolver's DATA column; with no row or no
		// cursor, the address's own path is returned.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path != null ? path : uri.getPath();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Context menu results are handled before the RESULT_OK check, because they use their own
		// result codes.
		if (requestCode == REQUEST_CONTEXT_MENU) {
			// RESULT_OK (-1) and RESULT_CANCELED (0) are both below RESULT_FIRST_USER (1), so
			// neither is treated as a menu choice.
			if (resultCode < RESULT_FIRST_USER) {
				return;
			}
			// The menu returns the row position that it was given when opened.
			EMMessage message = adapter.getItem(data.getIntExtra("position", -1));
			// Copy puts the text body on the clipboard, so this choice assumes a text message.
			if (resultCode == RESULT_FIRST_USER) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
			} else if (resultCode == RESULT_FIRST_USER + 1) {
				EMChatManager.getInstance().getConversation(toChatUsername).removeMessage(message.getMsgId());
				refresh();
			} else if (resultCode == RESULT_FIRST_USER + 2) {
				startActivity(new Intent(this, ForwardMessageActivity.class).putExtra("forward_msg_id", message.getMsgId()));
			}
			return;
		}
		// Cancelled pickers and results without data send nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// An image needs a picked address; a result without one is ignored.
		if (requestCode == REQUEST_PICTURE && data.getData() != null) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
			message.addBody(new ImageMessageBody(new File(pathOf(data.getData()))));
			sendMessage(message);
		} else if (requestCode == REQUEST_LOCATION) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
			message.addBody(new LocationMessageBody(data.getStringExtra("address"),
					data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
			sendMessage(message);
		} else if (requestCode == REQUEST_SELECT_VIDEO) {
			// The video picker returns a file path, while the recorder returns a content address
			// that pathOf turns into a path.
			sendVideo(data.getStringExtra("path"));
		} else if (requestCode == REQUEST_RECORD_VIDEO) {
			sendVideo(pathOf((Uri) data.getParcelableExtra("uri")));
		}
	}
}
