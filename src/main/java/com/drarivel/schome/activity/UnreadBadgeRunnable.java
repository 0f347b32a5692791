package com.drarivel.schome.activity;

/**
 * Shows the unread badge only when there are unread messages.
 */
class UnreadBadgeRunnable
    implements Runnable
{

    final MessageActivity activity;

    UnreadBadgeRunnable(MessageActivity msgactivityback)
    {
        activity = msgactivityback;
    }

    @Override
    public void run()
    {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden badge still keeps its layout
        // space.
        if(activity.getUnreadCount() > 0)
            activity.unreadBadge.setVisibility(0);
        else
            activity.unreadBadge.setVisibility(4);
    }
}
