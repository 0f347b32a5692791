/*
 * Posted through RefreshHandler. It refreshes the conversation list when the current tab is 0,
 * then calls onResume on GroupsActivity's current instance if GroupsActivity is the top activity;
 * unread counts are not touched.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

class ReloadChatsRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RefreshHandler handler;

    ReloadChatsRunnable(com.drarivel.schome.activity.MessageActivity.RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        if(handler.activity.currentTab == 0)
            handler.activity.conversationList.refresh();
        if(ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName()))
            GroupsActivity.currentInstance.onResume();
    }
}
