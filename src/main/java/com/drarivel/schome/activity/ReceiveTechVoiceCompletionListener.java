/*
 * When a clip finishes playing, this asks the activity to stop voice playback, passing the
 * ImageView this listener was created with.
 */
package com.drarivel.schome.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

class ReceiveTechVoiceCompletionListener implements MediaPlayer.OnCompletionListener{

	final ReceiveTechActivity activity;
	private final ImageView view;
	
	ReceiveTechVoiceCompletionListener(ReceiveTechActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopVoice(view);
	}

}
