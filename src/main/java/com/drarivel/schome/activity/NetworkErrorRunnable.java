/*
 * Turns a connection error code into MessageActivity UI changes. USER_REMOVED and
 * CONNECTION_CONFLICT call the activity's handlers; any other code makes the conversation list's
 * banner visible with either the server text or the offline text. The NetworkStatusHandler
 * provides the activity, and the code and both strings are fixed at construction.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.EMError;
import com.easemob.util.NetUtils;

class NetworkErrorRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler;
    private final int errorCode;
    private final String serverMessage;
    private final String offlineMessage;

    NetworkErrorRunnable(com.drarivel.schome.activity.MessageActivity.NetworkStatusHandler networkHandler, int errorCode, String serverMessage, String offlineMessage)
    {
        this.networkHandler = networkHandler;
        this.errorCode = errorCode;
        this.serverMessage = serverMessage;
        this.offlineMessage = offlineMessage;
    }

    @Override
    public void run()
    {
// Each branch breaks out of this labeled block, so only one outcome runs per call.
label0:
        {
            // USER_REMOVED and CONNECTION_CONFLICT each have their own handler and never show the banner.
            if(errorCode == EMError.USER_REMOVED)
            {
                networkHandler.activity.onUserRemoved();
                break label0;
            }
            if(errorCode == EMError.CONNECTION_CONFLICT)
            {
                networkHandler.activity.onConnectionConflict();
                break label0;
            }
            // Every other code shows the banner, with text chosen by whether
            // any network is reachable.
            networkHandler.activity.conversationList.bannerLayout.setVisibility(View.VISIBLE);
            // For example, a code other than those two, with a network present, shows
            // serverMessage; without a network it shows offlineMessage.
            if(NetUtils.hasNetwork(networkHandler.activity))
            {
                networkHandler.activity.conversationList.bannerText.setText(serverMessage);
                break label0;
            }
            networkHandler.activity.conversationList.bannerText.setText(offlineMessage);
        }
    }
}
