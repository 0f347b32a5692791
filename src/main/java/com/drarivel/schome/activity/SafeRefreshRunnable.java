/*
 * Posted through RefreshHandler. It refreshes the conversation list on tab 0 and calls
 * GroupsActivity's onResume when that activity is on top, all inside a try block, so any exception
 * is logged under the ChatMainActivity tag instead of propagating.
 */
package com.drarivel.schome.activity;

import com.easemob.util.EMLog;
import com.drarivel.schome.utils.ActivityUtils;

class SafeRefreshRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RefreshHandler handler;

    SafeRefreshRunnable(com.drarivel.schome.activity.MessageActivity.RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        try
        {
            if(handler.activity.currentTab == 0)
                handler.activity.conversationList.refresh();
            if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
                GroupsActivity.currentInstance.onResume();
            return;
        }
        catch(Exception exception)
        {
            EMLog.e("ChatMainActivity", "refresh exception " + exception.getMessage());
        }
    }
}
