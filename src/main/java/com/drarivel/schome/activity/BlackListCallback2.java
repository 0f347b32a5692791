package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

/**
 * Stores the blacklist fetched from the server and records whether that fetch succeeded.
 */
class BlackListCallback2
    implements EMValueCallBack
{

    BlackListCallback2()
    {
    }

    @Override
    public void onSuccess(Object object)
    {
        saveBlackList2((List)object);
    }

    public void saveBlackList2(List<String> list)
    {
        // Saved before the flag is set, so a reader seeing true finds the list in place.
        EMContactManager.getInstance().saveBlackList(list);
        ManagerFactory.getInstance().setBlackListSynced(true);
    }

    @Override
    public void onError(int i, String s)
    {
        ManagerFactory.getInstance().setBlackListSynced(false);
    }
}
