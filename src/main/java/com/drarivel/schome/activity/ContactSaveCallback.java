/*
 * Receives the contact details that the contact manager loads for RosterLoadCallback, saves them
 * as users in ChatAppInstance and marks the contact manager as loaded. Errors are ignored, so the
 * loaded state stays as it was.
 */
package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

class ContactSaveCallback
    implements EMValueCallBack
{

    final RosterLoadCallback loader;

    ContactSaveCallback(RosterLoadCallback loader)
    {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object value)
    {
        // The SDK's Object value is cast unchecked to a List of User.
        applyContacts((List)value);
    }

    public void applyContacts(List<User> list)
    {
        ((ChatAppInstance)ManagerFactory.getInstance()).saveUsers(list);
        ((ChatAppInstance)ManagerFactory.getInstance()).getContactManager().setLoaded(true);
    }

    @Override
    public void onError(int error, String errorMsg)
    {
    }
}
