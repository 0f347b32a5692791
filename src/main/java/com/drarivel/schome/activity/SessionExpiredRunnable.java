package com.drarivel.schome.activity;

import com.easemob.EMError;

/**
 * Posted by the connection listener with a disconnect code; only a connection conflict forces a logout.
 */
class SessionExpiredRunnable implements Runnable
{

    private final int code;

    SessionExpiredRunnable(MainActivity.ConnectionListener listener, int code)
    {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run()
    {
        // The first test adds nothing: only CONNECTION_CONFLICT passes.
        if(code != EMError.USER_REMOVED && code == EMError.CONNECTION_CONFLICT)
            listener.mainActivity.forceLogout();
    }
    
    final MainActivity.ConnectionListener listener;
    
}
