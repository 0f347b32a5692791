/*
 * Stops voice playback through the activity once the media player reaches the end of the clip.
 */
package com.drarivel.schome.activity;

import android.media.MediaPlayer;

class PostTaskCompletionListener implements MediaPlayer.OnCompletionListener{

	final PostTaskActivity activity;
	
	PostTaskCompletionListener(PostTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopVoice();
	}

}
