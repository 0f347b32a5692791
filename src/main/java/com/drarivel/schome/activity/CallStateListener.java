/*
 * Receives call state changes from the Easemob SDK and hands each one to VideoCallActivity as a
 * small Runnable. Each Runnable is posted with runOnUiThread, so views are only changed inside
 * those runnables and never here directly.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMCallStateChangeListener;

class CallStateListener implements EMCallStateChangeListener {

    final VideoCallActivity activity;
    
    CallStateListener(final VideoCallActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onCallStateChanged(CallState callState, final CallError error) {
        switch (callState) {

            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectingRunnable(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new HaveConnectedRunnable(this));
                break;

            case ACCEPTED: // 电话接通成功
                activity.runOnUiThread(new CallAcceptedRunnable(this));
                break;
            case DISCONNNECTED: // 电话断了
                activity.runOnUiThread(new CallDisconnectedRunnable(this, error));
                break;
            // Any other state is ignored and leaves the screen unchanged.
            default:
                break;
        }

    }
}
