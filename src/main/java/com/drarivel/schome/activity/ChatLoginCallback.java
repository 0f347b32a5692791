/*
 * Chat login callback that records the login state in the ManagerFactory singleton. Success marks
 * it logged in and then runs a queued action if one is waiting. Failure marks it logged out, and
 * progress reports are ignored.
 */
package com.drarivel.schome.activity;

import com.easemob.EMCallBack;
import com.drarivel.schome.utils.ManagerFactory;

class ChatLoginCallback implements EMCallBack
{

    @Override
    public void onSuccess()
    {
        ManagerFactory.getInstance().setLoggedIn(true);
        if(ManagerFactory.getInstance().hasPendingAction())
            ManagerFactory.getInstance().runPendingAction();
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setLoggedIn(false);
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }
}
