package com.drarivel.schome.activity;

/**
 * Posted by the connection listener with a disconnect code; only code -1014 forces a logout.
 */
class SessionExpiredRunnable implements Runnable
{

    private final int code;

    SessionExpiredRunnable(MainActivity.ConnectionListener connectionlistener, int i)
    {
        activity = connectionlistener;
        code = i;
    }

    @Override
    public void run()
    {
        // The first test adds nothing: only -1014 passes.
        if(code != -1023 && code == -1014)
            activity.mainActivity.forceLogout();
    }
    
    final MainActivity.ConnectionListener activity;
    
}
