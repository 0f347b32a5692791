/*
 * Broadcast receiver that holds MessageActivity. Any broadcast it receives starts a chat logout,
 * with true as the first argument and MsgLogoutCallback handling the result.
 */
package com.drarivel.schome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivel.schome.utils.ChatAppInstance;

class MsgLogoutReceiver extends BroadcastReceiver
{

    final MessageActivity activity;

    MsgLogoutReceiver(MessageActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ChatAppInstance.getInstance().logout(true, new MsgLogoutCallback(this));
    }
}
