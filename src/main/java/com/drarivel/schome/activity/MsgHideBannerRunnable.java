package com.drarivel.schome.activity;

import android.view.View;

/**
 * Hides the network-status banner with View.GONE, which removes it from the layout.
 */
class MsgHideBannerRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    MsgHideBannerRunnable(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler)
    {
        this.networkHandler = networkHandler;
    }

    @Override
    public void run()
    {
        networkHandler.activity.conversationList.bannerLayout.setVisibility(View.GONE);
    }
}
