package com.drarivel.schome.activity;

/**
 * Hides the network-status banner; 8 is View.GONE, so the banner also gives up its layout space.
 */
class HideBannerRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    HideBannerRunnable(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkstatushandler)
    {
        networkHandler = networkstatushandler;
    }

    @Override
    public void run()
    {
        networkHandler.activity.conversationList.bannerLayout.setVisibility(8);
    }
}
