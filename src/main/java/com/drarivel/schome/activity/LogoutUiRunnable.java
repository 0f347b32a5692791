/*
 * Runs on the UI thread after a logout succeeds. It reaches MessageActivity through the callback's
 * parent receiver, finishes it and opens LoginActivity.
 */
package com.drarivel.schome.activity;

import android.content.Intent;

class LogoutUiRunnable
    implements Runnable
{

    final MessageLogoutCallback callback;

    LogoutUiRunnable(MessageLogoutCallback logoutCallback)
    {
        callback = logoutCallback;
    }

    @Override
    public void run()
    {
        callback.parent.activity.finish();
        callback.parent.activity.startActivity(new Intent(callback.parent.activity, LoginActivity.class));
    }
}
