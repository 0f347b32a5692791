/*
 * Updates the unread counts first, then refreshes the conversation list if tab 0 is current and
 * the list exists.
 */
package com.drarivel.schome.activity;

class MsgRefreshTask
    implements Runnable
{

    final MessageActivity activity;

    MsgRefreshTask(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refreshUnread();
        if(activity.currentTab == 0 && activity.conversationList != null)
            activity.conversationList.refresh();
    }
}
