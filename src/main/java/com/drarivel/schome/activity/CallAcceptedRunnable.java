/*
 * Runs on the UI thread once a call is answered. It silences the ringing stream, switches to
 * speaker, shows whether the call is direct or relayed, and starts the call timer from zero. It
 * then hides the answer controls and tells the activity the call is established.
 */
package com.drarivel.schome.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.drarivel.schome.R;

class CallAcceptedRunnable implements Runnable {

    final CallStateListener outer;
    CallAcceptedRunnable(CallStateListener callStateListener) {
        this.outer=callStateListener;
    }

    @Override
    public void run() {
        // Stopping the ringing sound is best-effort: any exception is swallowed so the rest of the
        // switch to the in-call state still runs.
        try {
            if (outer.activity.soundPool != null) {
                outer.activity.soundPool.stop(outer.activity.streamId);
            }

        } catch (Exception e) {
        }
        outer.activity.openSpeaker();
        ((TextView) outer.activity.findViewById(R.id.tv_is_p2p)).setText(EMChatManager.getInstance()
                .isDirectCall() ? R.string.direct_call
                : R.string.relay_call);
        outer.activity.speakerImage.setImageResource(R.drawable.icon_speaker_on);
        outer.activity.isHandsfree = true;
        outer.activity.chronometer.setVisibility(View.VISIBLE);
        // Setting the base to now makes the timer start at 00:00. CallDisconnectedRunnable later
        // reads this timer's text as the call duration.
        outer.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        outer.activity.chronometer.start();
        outer.activity.answerLayout.setVisibility(View.INVISIBLE);
        outer.activity.callStateText.setText(R.string.In_the_call);
        // NORMAL here tells CallDisconnectedRunnable the call was answered, so it shows hang-up rather
        // than cancelled.
        outer.activity.callingState = CallActivity.CallingState.NORMAL;
        outer.activity.onCallEstablished();

    }

}
