package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

/**
 * Stores the blacklist fetched from the server and records whether that fetch succeeded.
 */
class BlackListFetchCallback
    implements EMValueCallBack
{

    BlackListFetchCallback()
    {
    }

    @Override
    public void onSuccess(Object value)
    {
        saveBlackList((List)value);
    }

    public void saveBlackList(List<String> list)
    {
        // Saved before the flag is set, so a reader seeing true finds the list in place.
        EMContactManager.getInstance().saveBlackList(list);
        ManagerFactory.getInstance().setBlackListSynced(true);
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setBlackListSynced(false);
    }
}
