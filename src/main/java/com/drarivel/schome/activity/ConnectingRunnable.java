/*
 * Shows the connecting status text; CallStateListener posts this to the UI thread when the call
 * enters CONNECTING.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.R;

class ConnectingRunnable implements Runnable {

    final CallStateListener outer;
    ConnectingRunnable(CallStateListener callStateListener) {
        this.outer=callStateListener;
    }

    @Override
    public void run() {
        outer.activity.callStateText.setText(R.string.Are_connected_to_each_other);
    }

}
