package com.drarivel.schome.activity;

/**
 * Runnable that shows the unread message badge; meant to be posted to the UI thread.
 */
class BadgeUpdater implements Runnable
{

    final MainActivity activity;
    private final int count;

    BadgeUpdater(MainActivity activity, int i)
    {
        this.activity = activity;
        count = i;
    }

    @Override
    public void run()
    {
        // Zero or negative counts hide the badge; 0 and 8 are View.VISIBLE and View.GONE.
        if(count > 0)
        {
            activity.messageNumText.setText((new StringBuilder(String.valueOf(count))).toString());
            activity.messageNumText.setVisibility(0);
            return;
        } else
        {
            activity.messageNumText.setVisibility(8);
            return;
        }
    }
}
