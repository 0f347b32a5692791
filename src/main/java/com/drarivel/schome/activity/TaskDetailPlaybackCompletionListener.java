/*
 * Forwards MediaPlayer's end-of-playback callback to TaskDetailActivity.onPlaybackComplete, so the
 * activity handles finished playback.
 */
package com.drarivel.schome.activity;

import android.media.MediaPlayer;

class TaskDetailPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final TaskDetailActivity activity;

    TaskDetailPlaybackCompletionListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.onPlaybackComplete();
    }
}
