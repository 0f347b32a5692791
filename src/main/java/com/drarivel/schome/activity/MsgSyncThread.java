/*
 * Thread whose run() performs ManagerFactory's contact sync. When started with start(), the sync
 * runs on a new thread rather than the caller's.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ManagerFactory;

class MsgSyncThread extends Thread
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    MsgSyncThread(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler)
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
