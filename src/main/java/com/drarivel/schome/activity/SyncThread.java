/*
 * Thread whose run() calls ManagerFactory's contact sync. When started with start(), the sync runs
 * on a new thread instead of the caller's.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ManagerFactory;

class SyncThread extends Thread
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    SyncThread(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler)
    {
        super();
        this.networkHandler = networkHandler;
    }

    @Override
    public void run()
    {
        ManagerFactory.getInstance().syncContacts();
    }
}
