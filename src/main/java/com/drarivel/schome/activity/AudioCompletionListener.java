/*
 * When a MediaPlayer finishes playing, asks OrderDetailActivity to stop the voice, so its stop
 * handling also runs on natural completion.
 */
package com.drarivel.schome.activity;

import android.media.MediaPlayer;

class AudioCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final OrderDetailActivity activity;

    AudioCompletionListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopVoice();
    }
}
