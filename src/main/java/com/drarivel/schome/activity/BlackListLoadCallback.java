package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

/**
 * Stores the blacklist fetched from the server and sets the loaded flag to match the result.
 */
class BlackListLoadCallback
    implements EMValueCallBack
{

    BlackListLoadCallback()
    {
    }

    @Override
    public void onSuccess(Object object)
    {
        saveBlackList3((List)object);
    }

    public void saveBlackList3(List<String> list)
    {
        // Saved before the flag is set, so a true flag means the list is already stored.
        EMContactManager.getInstance().saveBlackList(list);
        ManagerFactory.getInstance().setBlackListSynced(true);
    }

    @Override
    public void onError(int i, String s)
    {
        ManagerFactory.getInstance().setBlackListSynced(false);
    }
}
