/*
 * Shows one Easemob chat conversation as a list, with a separate row layout for sent and received
 * messages. The adapter copies the conversation's messages into its own list when it is built and
 * again on every notifyDataSetChanged, so each refresh reads the SDK's current state. getView
 * fills a row by message type through bindContent. For a sent message still in CREATE status,
 * getView also starts the send and hands the row's holder to a callback. updateSendState carries
 * send results from the SDK back to the UI thread.
 */
package com.drarivel.schome.adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.activity.BaiduMapActivity;
import com.drarivel.schome.activity.ShowBigImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 聊天消息列表：收发两种行，按消息类型显示文字、图片、语音、视频、位置；发送中的消息显示进度，失败显示标记
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, read strings, start the image and map screens, and run send results on
	 * its UI thread.
	 */
	final Activity activity;
	/**
	 * Looked up by user name in the chat manager; every refresh reads from it.
	 */
	private final EMConversation conversation;
	/**
	 * Snapshot of the conversation's messages. Positions index into this copy, not into the
	 * conversation.
	 */
	private List<EMMessage> messages;

	public ChatAdapter(Activity activity, String username) {
		this.activity = activity;
		conversation = EMChatManager.getInstance().getConversation(username);
		messages = new ArrayList<EMMessage>(conversation.getAllMessages());
	}

	/**
	 * Copies the messages again before notifying, so getCount and getItem match the conversation.
	 * Calling super alone would redraw the old snapshot.
	 */
	@Override
	public void notifyDataSetChanged() {
		messages = new ArrayList<EMMessage>(conversation.getAllMessages());
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Type 0 is a sent row and type 1 a received row, so a recycled view always has the layout for
	 * its direction.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout choice in getView, because ListView only hands back a
		// convertView of the same type.
		return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		ViewHolder holder;
		// A new row looks up its child views once and keeps them in a ViewHolder tag; recycled
		// rows read them back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(message.direct == EMMessage.Direct.SEND
					? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
			holder = new ViewHolder();
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.percentageView = (TextView) convertView.findViewById(R.id.percentage);
			holder.statusView = convertView.findViewById(R.id.msg_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Content is bound first, because bindContent resets visibilities and click listeners a
		// recycled row may still carry.
		bindContent(message, holder);
		// A new listener on each bind holds this adapter and the row's position; the text and
		// image views share it.
		MessageLongClickListener longClickListener = new MessageLongClickListener(this, position);
		holder.contentView.setOnLongClickListener(longClickListener);
		holder.imageView.setOnLongClickListener(longClickListener);
		// Progress and percentage start hidden and are shown again below only for sent messages in
		// CREATE or INPROGRESS. The failure mark depends only on FAIL, so it shows in either
		// direction.
		holder.progressBar.setVisibility(View.GONE);
		holder.percentageView.setVisibility(View.GONE);
		holder.statusView.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		if (message.direct == EMMessage.Direct.SEND) {
			boolean media = message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VIDEO;
			// A CREATE message is sent here, the first time it is drawn. Images show a percentage
			// starting at "0%" and get ImageMessageCallback with the holder. Video gets
			// ImageSendCallback and every other type gets MessageSendCallback, each with the
			// message and the holder.
			if (message.status == EMMessage.Status.CREATE) {
				holder.progressBar.setVisibility(View.VISIBLE);
				if (message.getType() == EMMessage.Type.IMAGE) {
					holder.percentageView.setVisibility(View.VISIBLE);
					holder.percentageView.setText("0%");
					EMChatManager.getInstance().sendMessage(message, new ImageMessageCallback(this, holder));
				} else if (message.getType() == EMMessage.Type.VIDEO) {
					EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, message, holder));
				} else {
					EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));
				}
			} else if (message.status == EMMessage.Status.INPROGRESS) {
				holder.progressBar.setVisibility(View.VISIBLE);
				if (media) {
					Timer timer = new Timer();
					timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
				}
			}
		}
		return convertView;
	}

	/**
	 * Starts every row as text only: image hidden, text shown, both click listeners cleared. Each
	 * type then turns on what it needs, and the default case reads any other type as a text body.
	 */
	private void bindContent(final EMMessage message, ViewHolder holder) {
		holder.imageView.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.VISIBLE);
		holder.imageView.setOnClickListener(null);
		holder.contentView.setOnClickListener(null);
		switch (message.getType()) {
		case IMAGE:
			// The click listener captures this path, so the big-image screen opens the same file
			// the thumbnail was drawn from.
			final String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
			showImage(holder, path);
			holder.contentView.setVisibility(View.GONE);
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, ShowBigImage.class).putExtra("localUrl", path));
				}
			});
			break;
		case VIDEO:
			VideoMessageBody video = (VideoMessageBody) message.getBody();
			// The image view shows the video's local thumbnail. The text reads the video string,
			// the length and a closing double quote; for example, a length of 12 ends in 12".
			showImage(holder, video.getLocalThumb());
			holder.contentView.setText(activity.getString(R.string.video) + video.getLength() + "\"");
			break;
		case VOICE:
			final VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
			// Voice rows are text only: the voice string, the length and a double quote. Tapping
			// plays the local file.
			holder.contentView.setText(activity.getString(R.string.voice) + voice.getLength() + "\"");
			holder.contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playVoice(voice.getLocalUrl());
				}
			});
			break;
		case LOCATION:
			final LocationMessageBody location = (LocationMessageBody) message.getBody();
			// Tapping opens the map screen with latitude, longitude and address as extras.
			holder.contentView.setText(activity.getString(R.string.location_message) + location.getAddress());
			holder.contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, BaiduMapActivity.class)
							.putExtra("latitude", location.getLatitude()).putExtra("longitude", location.getLongitude())
							.putExtra("address", location.getAddress()));
				}
			});
			break;
		default:
			holder.contentView.setText(((TextMessageBody) message.getBody()).getMessage());
		}
	}

	/**
	 * Sets the default avatar first so a row never keeps a recycled picture. A null path, or a
	 * file that decodes to null, leaves that placeholder; otherwise the bitmap is decoded scaled
	 * for 160 by 160.
	 */
	private void showImage(ViewHolder holder, String path) {
		holder.imageView.setVisibility(View.VISIBLE);
		holder.imageView.setImageResource(R.drawable.default_avatar);
		if (path != null) {
			android.graphics.Bitmap bitmap = ImageUtils.decodeScaleImage(path, 160, 160);
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Each tap creates its own player and prepares it synchronously on the calling thread. The
	 * player releases itself on completion. Any exception while setting the source, preparing or
	 * starting releases it at once, and the user sees nothing.
	 */
	private void playVoice(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		} catch (Exception e) {
			player.release();
		}
	}

	/** 发送结果（SDK 线程回调）：失败时提示，然后按状态重画 */
	void updateSendState(final EMMessage message, ViewHolder holder) {
		// Only the message's status is read here and the holder argument is not used; the whole
		// list is redrawn from the conversation.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message.status == EMMessage.Status.FAIL) {
					Toast.makeText(activity, activity.getString(R.string.send_fail)
							+ activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Child views of one row, stored as the row's tag. statusView is a plain View because only its
	 * visibility is set.
	 */
	public static class ViewHolder {
		TextView contentView;
		ImageView imageView;
		ProgressBar progressBar;
		TextView percentageView;
		View statusView;
	}
}
