package com.drarivel.schome.activity;

import com.easemob.EMCallBack;

/**
 * Reacts to the logout result; only success moves the screen on.
 */
class LogoutCallback2
    implements EMCallBack
{

    final LogoutReceiver2 parent;

    LogoutCallback2(LogoutReceiver2 logoutreceiver2)
    {
        parent = logoutreceiver2;
    }

    @Override
    public void onSuccess()
    {
        // The callback may run off the main thread, so the activity is changed through
        // runOnUiThread.
        parent.activity.runOnUiThread(new LogoutUiRunnable(this));
    }

    @Override
    public void onProgress(int i, String s)
    {
    }

    /**
     * A failed logout leaves the user on this screen with no message.
     */
    @Override
    public void onError(int i, String s)
    {
    }
}
