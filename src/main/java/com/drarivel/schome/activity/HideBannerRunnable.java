package com.drarivel.schome.activity;

import android.view.View;

/**
 * Hides the network-status banner with View.GONE, so the banner also gives up its layout space.
 */
class HideBannerRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    HideBannerRunnable(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler)
    {
        this.networkHandler = networkHandler;
    }

    @Override
    public void run()
    {
        networkHandler.activity.conversationList.bannerLayout.setVisibility(View.GONE);
    }
}
