/*
 * Refreshes the conversation list, but only when the activity's current tab is 0 and the list
 * exists.
 */
package com.drarivel.schome.activity;

class MessageRefreshTask
    implements Runnable
{

    final MessageActivity activity;

    MessageRefreshTask(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(activity.currentTab == 0 && activity.conversationList != null)
            activity.conversationList.refresh();
    }
}
