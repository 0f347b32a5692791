/*
 * Refreshes the unread counts, the conversation list on tab 0, and GroupsActivity when it is on
 * top. All of this sits inside one try block, so an exception skips the remaining steps and is
 * only logged under the MsgActivity tag.
 */
package com.drarivel.schome.activity;

import com.easemob.util.EMLog;
import com.drarivel.schome.utils.ActivityUtils;

class MsgSafeRefreshRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RefreshHandler handler;

    MsgSafeRefreshRunnable(com.drarivel.schome.activity.MessageActivity.RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        try
        {
            handler.activity.refreshUnread();
            if(handler.activity.currentTab == 0)
                handler.activity.conversationList.refresh();
            if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
                GroupsActivity.currentInstance.onResume();
            return;
        }
        catch(Exception exception)
        {
            EMLog.e("MsgActivity", "refresh exception " + exception.getMessage());
        }
    }
}
