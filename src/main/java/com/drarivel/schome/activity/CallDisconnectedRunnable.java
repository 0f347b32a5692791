/*
 * Handles the end of a call on the UI thread. It freezes the timer and keeps its text as the call
 * duration. It then turns the SDK error and the activity's flags into a final CallingState and
 * status message, and schedules FadeOutRunnable to save the record and close the screen. The
 * branches are checked in order, so a specific error always takes precedence over the answered,
 * incoming and outgoing cases.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.drarivel.schome.R;

class CallDisconnectedRunnable implements Runnable {

    final CallStateListener outer;
    private final EMCallStateChangeListener.CallError error;
    CallDisconnectedRunnable(CallStateListener callStateListener, EMCallStateChangeListener.CallError error) {
        this.outer=callStateListener;
        this.error=error;
    }

    @Override
    public void run() {
        outer.activity.chronometer.stop();
        // This is read after stop(), so the stored duration matches what was on screen when the
        // call ended.
        outer.activity.callDuration = outer.activity.chronometer.getText().toString();

        String refusedText = outer.activity.getResources().getString(
                R.string.The_other_party_refused_to_accept);
        String connectionFailureText = outer.activity.getResources().getString(
                R.string.Connection_failure);
        String offlineText = outer.activity.getResources().getString(
                R.string.The_other_party_is_not_online);
        String busyText = outer.activity.getResources().getString(
                R.string.The_other_is_on_the_phone_please);
        String noResponseText = outer.activity.getResources().getString(
                R.string.The_other_party_did_not_answer);
        String hangUpText = outer.activity.getResources()
                .getString(R.string.hang_up);
        String otherHungUpText = outer.activity.getResources().getString(
                R.string.The_other_is_hang_up);
        String unansweredText = outer.activity.getResources().getString(
                R.string.did_not_answer);
        String cancelledText = outer.activity.getResources().getString(
                R.string.Has_been_cancelled);

        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            outer.activity.callingState = CallActivity.CallingState.BEREFUESD;
            outer.activity.callStateText.setText(refusedText);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            outer.activity.callStateText.setText(connectionFailureText);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
            outer.activity.callingState = CallActivity.CallingState.OFFLINE;
            outer.activity.callStateText.setText(offlineText);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            outer.activity.callingState = CallActivity.CallingState.BUSY;
            outer.activity.callStateText.setText(busyText);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            outer.activity.callingState = CallActivity.CallingState.NORESPONSE;
            outer.activity.callStateText.setText(noResponseText);
        } else if (outer.activity.isAnswered) {
            outer.activity.callingState = CallActivity.CallingState.NORMAL;
            if (!outer.activity.endedByMe)
                outer.activity.callStateText.setText(otherHungUpText);
        }
        else if (outer.activity.isIncomingCall) {
            outer.activity.callingState = CallActivity.CallingState.UNANSWERED;
            outer.activity.callStateText.setText(unansweredText);
        } else {
            // An outgoing call that never reached NORMAL, which CallAcceptedRunnable sets on
            // accept, is shown as cancelled; otherwise the plain hang-up text is shown.
            if (outer.activity.callingState != CallActivity.CallingState.NORMAL) {
                outer.activity.callingState = CallActivity.CallingState.CANCED;
                outer.activity.callStateText.setText(cancelledText);
            }else {
                outer.activity.callStateText.setText(hangUpText);
            }
        }
        scheduleFinish();
    }

    /**
     * The 200 ms delay leaves the final status text on screen briefly before FadeOutRunnable saves
     * the record and finishes the activity.
     */
    private void scheduleFinish(){
        outer.activity.handler.postDelayed(new FadeOutRunnable(this), 200);
    }

}
