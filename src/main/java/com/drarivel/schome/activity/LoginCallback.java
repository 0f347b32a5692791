/*
 * Result handler for a chat login. Success sets the logged-in flag in ManagerFactory and starts a
 * contact sync if the flag reads back true; failure only clears the flag, and progress reports are
 * ignored.
 */
package com.drarivel.schome.activity;

import com.easemob.EMCallBack;
import com.drarivel.schome.utils.ManagerFactory;

class LoginCallback
    implements EMCallBack
{

    LoginCallback()
    {
    }

    @Override
    public void onSuccess()
    {
        ManagerFactory.getInstance().setLoggedIn(true);
        if(ManagerFactory.getInstance().isLoggedIn())
            ManagerFactory.getInstance().syncContacts();
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setLoggedIn(false);
    }
}
