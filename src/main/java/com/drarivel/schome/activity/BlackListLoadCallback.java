/*
 * Stores the blacklist fetched by the chat SDK through EMContactManager and records in
 * ManagerFactory whether this sync succeeded; an error only sets that flag to false.
 */
package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

class BlackListLoadCallback
    implements EMValueCallBack
{

    BlackListLoadCallback()
    {
    }

    @Override
    public void onSuccess(Object value)
    {
        // The SDK hands the value over as an Object, which is cast unchecked to a List.
        saveBlackList((List)value);
    }

    public void saveBlackList(List<String> list)
    {
        EMContactManager.getInstance().saveBlackList(list);
        ManagerFactory.getInstance().setBlackListSynced(true);
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setBlackListSynced(false);
    }
}
