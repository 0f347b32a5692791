package com.drarivel.schome.activity;

import com.easemob.EMCallBack;

/**
 * Reacts to the logout result; only success moves the screen on. MessageLogoutReceiver's
 * callback (MsgLogoutCallback and LogoutCallback serve its unused copies).
 */
class MessageLogoutCallback
    implements EMCallBack
{

    /**
     * The receiver is kept instead of the activity, and the success path reaches the screen
     * through parent.activity.
     */
    final MessageLogoutReceiver parent;

    /**
     * One instance is made for each logout call.
     */
    MessageLogoutCallback(MessageLogoutReceiver logoutReceiver)
    {
        parent = logoutReceiver;
    }

    @Override
    public void onSuccess()
    {
        // The callback may run off the main thread, so the activity is changed through
        // runOnUiThread.
        parent.activity.runOnUiThread(new LogoutUiRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    /**
     * A failed logout leaves the user on this screen with no message.
     */
    @Override
    public void onError(int error, String errorMsg)
    {
    }
}
