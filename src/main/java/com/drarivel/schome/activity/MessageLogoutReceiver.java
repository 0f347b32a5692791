package com.drarivel.schome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivel.schome.utils.ChatAppInstance;

/**
 * Logs out when the broadcast arrives and sends the user back to login once that completes.
 * This is the receiver that MessageActivity registers; MsgLogoutReceiver and LogoutReceiver are
 * unused copies of it.
 */
class MessageLogoutReceiver extends BroadcastReceiver
{

    /**
     * Set once here, and read by the callback to post the screen change.
     */
    final MessageActivity activity;

    MessageLogoutReceiver(MessageActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Every broadcast starts its own logout. Repeated broadcasts are not merged into one.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The result arrives on a callback, so the UI change is made there and not here.
        ChatAppInstance.getInstance().logout(true, new MessageLogoutCallback(this));
    }
}
