/*
 * CallStateListener posts this to the UI thread when the state becomes CONNECTED; it only updates
 * the status text.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.R;

class HaveConnectedRunnable implements Runnable {

    final CallStateListener outer;
    HaveConnectedRunnable(CallStateListener callStateListener) {
        this.outer=callStateListener;
    }

    @Override
    public void run() {
        outer.activity.callStateText.setText(R.string.have_connected_with);
    }

}
