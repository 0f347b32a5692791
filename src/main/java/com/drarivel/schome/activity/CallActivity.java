/*
 * The base class of the call screens. It reads the peer name and call direction from the intent
 * and controls the audio mode for ringing and speaker. After a call, saveCallRecord writes a text
 * message that records the call into the conversation with the peer. onDestroy releases the sound
 * pool, if one was set, and puts the audio mode back to normal.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;

import com.drarivel.schome.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 通话页的父类：铃声、扬声器，通话结束后在会话里记一条通话记录
 */
public class CallActivity extends BaseActivity {
	/**
	 * The order of these values must match the texts array in saveCallRecord, because the call
	 * state is used as an index into it.
	 */
	enum CallingState {
		NORMAL, BEREFUESD, OFFLINE, BUSY, NORESPONSE, UNANSWERED, CANCED
	}

	String username;
	boolean isIncomingCall;
	/**
	 * A call that never reaches another state is recorded as cancelled.
	 */
	CallingState callingState = CallingState.CANCED;
	String callDuration;
	SoundPool soundPool;
	int streamId;
	/**
	 * The SoundPool sound id that playCallingSound plays.
	 */
	int outgoing;
	AudioManager audioManager;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		username = getIntent().getStringExtra("username");
		isIncomingCall = getIntent().getBooleanExtra("isComingCall", false);
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		// This undoes the ringtone or communication mode that playCallingSound or openSpeaker set.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		super.onDestroy();
	}

	/** 播放呼出铃声，返回其流 id */
	int playCallingSound() {
		audioManager.setMode(AudioManager.MODE_RINGTONE);
		audioManager.setSpeakerphoneOn(false);
		// Plays at 30% volume on both channels with priority 1; a loop value of -1 repeats the
		// sound until it is stopped.
		return soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1);
	}

	void openSpeaker() {
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		audioManager.setSpeakerphoneOn(true);
	}

	/** 在与对方的会话里记下这次通话：callType 1 为视频通话 */
	void saveCallRecord(int callType) {
		int[] texts = { R.string.call_duration, R.string.The_other_party_refused_to_accept,
				R.string.The_other_party_is_not_online, R.string.The_other_is_on_the_phone_please,
				R.string.The_other_party_did_not_answer, R.string.did_not_answer, R.string.Has_been_cancelled };
		// For example, BUSY has ordinal 3 and picks The_other_is_on_the_phone_please.
		String text = getString(texts[callingState.ordinal()]);
		// Only a normal call gets its duration appended to the duration label.
		if (callingState == CallingState.NORMAL) {
			text += callDuration;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setReceipt(username);
		message.addBody(new TextMessageBody(getString(callType == 1 ? R.string.video_call : R.string.voice_call) + text));
		// The record is marked as already sent and is only added to the conversation.
		message.status = EMMessage.Status.SUCCESS;
		EMChatManager.getInstance().getConversation(username).addMessage(message);
	}
}
