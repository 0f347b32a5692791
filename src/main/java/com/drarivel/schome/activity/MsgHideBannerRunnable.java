package com.drarivel.schome.activity;

/**
 * Hides the network-status banner; 8 is View.GONE, which removes it from the layout.
 */
class MsgHideBannerRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;

    MsgHideBannerRunnable(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler msgnetworkstatushandler)
    {
        networkHandler = msgnetworkstatushandler;
    }

    @Override
    public void run()
    {
        networkHandler.activity.conversationList.bannerLayout.setVisibility(8);
    }
}
