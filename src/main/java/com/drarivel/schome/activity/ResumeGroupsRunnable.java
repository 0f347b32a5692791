/*
 * Refresh step for RefreshHandler. It reloads the conversations when tab 0 is selected and, when
 * ActivityUtils reports GroupsActivity on top, calls onResume on its static current instance.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ActivityUtils;

class ResumeGroupsRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RefreshHandler handler;

    ResumeGroupsRunnable(com.drarivel.schome.activity.MessageActivity.RefreshHandler handler)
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
