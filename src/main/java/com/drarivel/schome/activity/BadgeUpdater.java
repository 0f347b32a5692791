/*
 * Runnable that shows or hides MainActivity's unread-message badge; it touches views, so it must
 * run on the UI thread.
 */
package com.drarivel.schome.activity;

import android.view.View;

class BadgeUpdater implements Runnable
{

    final MainActivity activity;
    private final int count;

    BadgeUpdater(MainActivity activity, int count)
    {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run()
    {
        // Zero or negative counts hide the badge.
        if(count > 0)
        {
            // Example: a count of 5 sets the text to 5 and makes the badge visible.
            activity.messageNumText.setText(String.valueOf(count));
            activity.messageNumText.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.messageNumText.setVisibility(View.GONE);
            return;
        }
    }
}
