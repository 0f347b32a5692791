/*
 * Runs a one-to-one video call through the chat library's call manager. onCreate registers a
 * CallStateListener, then either shows the answer controls for an incoming call, or loads the
 * ringtone, posts CallSetupRunnable after 300 ms and dials. The buttons answer, reject or end the
 * call. onDestroy removes the listener and ends the call, so leaving the screen hangs up. Only
 * button clicks here set isAnswered and endedByMe.
 */
package com.drarivel.schome.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/**
 * 视频通话：extra "username" 为对方，"isComingCall" 为来电；画面由占位视图代替
 */
public class VideoCallActivity extends CallActivity {
	ImageView speakerImage;
	boolean isHandsfree;
	Chronometer chronometer;
	View answerLayout;
	TextView callStateText;
	View rootLayout;
	View oppositeSurface;
	boolean isAnswered;
	boolean endedByMe;
	private CallStateListener callStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		rootLayout = findViewById(R.id.root_layout);
		speakerImage = (ImageView) findViewById(R.id.iv_handsfree);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		answerLayout = findViewById(R.id.ll_coming_call);
		callStateText = (TextView) findViewById(R.id.tv_call_state);
		oppositeSurface = findViewById(R.id.opposite_surface);
		((TextView) findViewById(R.id.tv_nick)).setText(username);
		findViewById(R.id.btn_hangup_call).setOnClickListener(this);
		findViewById(R.id.btn_answer_call).setOnClickListener(this);
		findViewById(R.id.btn_refuse_call).setOnClickListener(this);
		callStateListener = new CallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
		// An incoming call stops here: no ringtone is loaded and nothing is dialled, only the
		// answer controls are shown.
		if (isIncomingCall) {
			answerLayout.setVisibility(View.VISIBLE);
			return;
		}
		answerLayout.setVisibility(View.INVISIBLE);
		// One stream on the ring channel; the id of the loaded sound is stored in outgoing.
		soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
		outgoing = soundPool.load(this, R.raw.outgoing, 1);
		handler.postDelayed(new CallSetupRunnable(this), 300);
		try {
			EMChatManager.getInstance().makeVideoCall(username);
		} catch (EaseMobException e) {
			// If dialling fails the screen closes, and onDestroy still ends the call and removes
			// the listener.
			showToast(R.string.Connection_failure);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		EMChatManager.getInstance().endCall();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// One try covers all three actions, so an error from any of them shows its message and
		// closes the screen.
		try {
			switch (v.getId()) {
			case R.id.btn_answer_call:
				isAnswered = true;
				answerLayout.setVisibility(View.INVISIBLE);
				EMChatManager.getInstance().answerCall();
				break;
			case R.id.btn_refuse_call:
				EMChatManager.getInstance().rejectCall();
				break;
			case R.id.btn_hangup_call:
				endedByMe = true;
				EMChatManager.getInstance().endCall();
				break;
			default:
				break;
			}
		} catch (EaseMobException e) {
			showToast(e.getMessage());
			finish();
		}
	}

	/** 接通后显示对方画面 */
	void onCallEstablished() {
		oppositeSurface.setVisibility(View.VISIBLE);
	}
}
