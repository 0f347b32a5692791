/*
 * Starts the ringing sound and stores its stream id, which CallAcceptedRunnable later uses to stop
 * it.
 */
package com.drarivel.schome.activity;

class CallSetupRunnable implements Runnable {

    final VideoCallActivity activity;

    CallSetupRunnable(final VideoCallActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.streamId=activity.playCallingSound();
    }

}
