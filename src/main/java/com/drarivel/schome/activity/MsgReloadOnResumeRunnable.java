/*
 * Posted through RefreshHandler to update the unread counts, refresh the conversation list when
 * tab 0 is showing, and call onResume on GroupsActivity's current instance when that activity is
 * on top.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

class MsgReloadOnResumeRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RefreshHandler handler;

    MsgReloadOnResumeRunnable(com.drarivel.schome.activity.MessageActivity.RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.activity.refreshUnread();
        if(handler.activity.currentTab == 0)
            handler.activity.conversationList.refresh();
        // The top activity is matched by its fully qualified class name.
        if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
            GroupsActivity.currentInstance.onResume();
    }
}
