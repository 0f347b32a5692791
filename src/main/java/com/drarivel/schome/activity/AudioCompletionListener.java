package com.drarivel.schome.activity;

import android.media.MediaPlayer;

/**
 * Resets the activity's voice playback state when the audio ends.
 */
class AudioCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final OrderDetailActivity outer;

    AudioCompletionListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        outer.stopVoice();
    }
}
