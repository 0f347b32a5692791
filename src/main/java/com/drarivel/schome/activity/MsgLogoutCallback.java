/*
 * Logout result handler for MsgLogoutReceiver. On success it posts MsgLogoutUiRunnable to the
 * activity's UI thread; progress and errors are ignored, so a failed logout leaves the screen
 * unchanged.
 */
package com.drarivel.schome.activity;

import com.easemob.EMCallBack;

class MsgLogoutCallback
    implements EMCallBack
{

    final MsgLogoutReceiver parent;

    MsgLogoutCallback(MsgLogoutReceiver parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        parent.activity.runOnUiThread(new MsgLogoutUiRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    @Override
    public void onError(int error, String errorMsg)
    {
    }
}
