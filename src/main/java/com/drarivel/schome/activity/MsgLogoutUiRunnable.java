/*
 * Posted on the UI thread after a logout succeeds. It follows the callback's parent receiver to
 * MessageActivity, finishes it and opens LoginActivity.
 */
package com.drarivel.schome.activity;

import android.content.Intent;

class MsgLogoutUiRunnable
    implements Runnable
{

    final MsgLogoutCallback callback;

    MsgLogoutUiRunnable(MsgLogoutCallback msglogoutcallback)
    {
        callback = msglogoutcallback;
    }

    @Override
    public void run()
    {
        callback.parent.activity.finish();
        callback.parent.activity.startActivity(new Intent(callback.parent.activity, LoginActivity.class));
    }
}
