package com.drarivel.schome.activity;

import android.view.View;

/**
 * Shows the unread badge only when there are unread messages.
 */
class UnreadBadgeRunnable
    implements Runnable
{

    final MessageActivity activity;

    UnreadBadgeRunnable(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Hidden with INVISIBLE, so the badge still keeps its layout space.
        if(activity.getUnreadCount() > 0)
            activity.unreadBadge.setVisibility(View.VISIBLE);
        else
            activity.unreadBadge.setVisibility(View.INVISIBLE);
    }
}
