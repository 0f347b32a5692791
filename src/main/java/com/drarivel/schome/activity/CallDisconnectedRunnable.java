package com.drarivel.schome.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.drarivel.schome.R;

/**
 * Shows why a call ended, sets callingState, then schedules closing the screen.
 */
class CallDisconnectedRunnable implements Runnable {

    final CallStateListener outer;
    private final EMCallStateChangeListener.CallError error;
    CallDisconnectedRunnable(CallStateListener callStateListener, EMCallStateChangeListener.CallError error) {
        this.outer=callStateListener;
        this.error=error;
    }

    @Override
    public void run() {
        // Stopped and read first so the duration is taken before any other change.
        outer.activity.chronometer.stop();
        outer.activity.callDuration = outer.activity.chronometer.getText().toString();

        String st1 = outer.activity.getResources().getString(
                R.string.The_other_party_refused_to_accept);
        String st2 = outer.activity.getResources().getString(
                R.string.Connection_failure);
        String st3 = outer.activity.getResources().getString(
                R.string.The_other_party_is_not_online);
        String st4 = outer.activity.getResources().getString(
                R.string.The_other_is_on_the_phone_please);
        String st5 = outer.activity.getResources().getString(
                R.string.The_other_party_did_not_answer);
        String st6 = outer.activity.getResources()
                .getString(R.string.hang_up);
        String st7 = outer.activity.getResources().getString(
                R.string.The_other_is_hang_up);
        String st8 = outer.activity.getResources().getString(
                R.string.did_not_answer);
        String st9 = outer.activity.getResources().getString(
                R.string.Has_been_cancelled);

        // Specific SDK errors are checked before the answered and incoming flags.
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            outer.activity.callingState = CallActivity.CallingState.BEREFUESD;
            outer.activity.callStateText.setText(st1);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            // A transport error leaves callingState unchanged.
            outer.activity.callStateText.setText(st2);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
            outer.activity.callingState = CallActivity.CallingState.OFFLINE;
            outer.activity.callStateText.setText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            outer.activity.callingState = CallActivity.CallingState.BUSY;
            outer.activity.callStateText.setText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            outer.activity.callingState = CallActivity.CallingState.NORESPONSE;
            outer.activity.callStateText.setText(st5);
        } else if (outer.activity.isAnswered) {
            outer.activity.callingState = CallActivity.CallingState.NORMAL;
            if (!outer.activity.endedByMe)
                outer.activity.callStateText.setText(st7);
        }
        else if (outer.activity.isIncomingCall) {
            outer.activity.callingState = CallActivity.CallingState.UNANSWERED;
            outer.activity.callStateText.setText(st8);
        } else {
            // An outgoing call that never reached NORMAL is cancelled; one that did simply hung
            // up.
            if (outer.activity.callingState != CallActivity.CallingState.NORMAL) {
                outer.activity.callingState = CallActivity.CallingState.CANCED;
                outer.activity.callStateText.setText(st9);
            }else {
                outer.activity.callStateText.setText(st6);
            }
        }
        // Every path ends here, so the screen always closes.
        scheduleFinish();
    }

    private void scheduleFinish(){
        // The 200 ms delay leaves the final status text visible briefly.
        outer.activity.handler.postDelayed(new FadeOutRunnable(this), 200);
    }

}
