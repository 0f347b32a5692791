package com.drarivel.schome.activity;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.util.EMLog;
import com.drarivel.schome.R;
import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the roster of contact usernames and builds the in-memory and persisted contact map from
 * it, plus four fixed list entries.
 */
public class RosterLoadCallback implements EMValueCallBack
{

    public RosterLoadCallback()
    {
    }

    @Override
    public void onSuccess(Object value)
    {
        onContactsLoaded((List)value);
    }

    public void onContactsLoaded(List<String> list)
    {
        // The context comes from the manager singleton, so this works even when no activity is
        // alive.
        Context context = ManagerFactory.getInstance().getContext();
        System.out.println("----------------" + list.toString());
        EMLog.d("roster", "contacts size: " + list.size());
        // Keyed by username, so a name repeated in the roster keeps only its last User.
        Map hashmap = new HashMap();
        for(String s : list)
        {
            User user1 = new User();
            user1.setUsername(s);
            // Each roster entry is passed through MessageActivity.initUser before it is stored.
            MessageActivity.initUser(s, user1);
            hashmap.put(s, user1);
        }

        // The four fixed entries are put in after the roster, so they overwrite any contact whose
        // username matches one of their keys.
        User user = new User();
        user.setUsername("item_new_friends");
        user.setNick(context.getString(R.string.Application_and_notify));
        // The invitations count stays on the row until NewFriendsMsgActivity opens.
        Map old = ((ChatAppInstance)ManagerFactory.getInstance()).getContactList();
        if(old != null && old.get("item_new_friends") != null)
            user.setUnreadMsgCount(((User)old.get("item_new_friends")).getUnreadMsgCount());
        hashmap.put("item_new_friends", user);
        User user2 = new User();
        String s1 = context.getString(R.string.group_chat);
        user2.setUsername("item_groups");
        user2.setNick(s1);
        user2.setInitialLetter("");
        hashmap.put("item_groups", user2);
        User user3 = new User();
        String s2 = context.getString(R.string.chat_room);
        user3.setUsername("item_chatroom");
        user3.setNick(s2);
        user3.setInitialLetter("");
        hashmap.put("item_chatroom", user3);
        User user4 = new User();
        String s3 = context.getString(R.string.robot_chat);
        user4.setUsername("item_robots");
        user4.setNick(s3);
        user4.setInitialLetter("");
        hashmap.put("item_robots", user4);
        ((ChatAppInstance)ManagerFactory.getInstance()).saveContactMap(hashmap);
        (new UserDao(context)).saveAll(new ArrayList(hashmap.values()));
        // Set before the sync check and the second load, so code reading the flag sees the map as
        // loaded even if loadContacts later fails.
        ManagerFactory.getInstance().setContactsLoaded(true);
        if(ManagerFactory.getInstance().shouldSyncContacts())
            ManagerFactory.getInstance().syncContacts();
        ((ChatAppInstance)ManagerFactory.getInstance()).getContactManager().loadContacts(list, new ContactSaveCallback(this));
    }

    /**
     * A failed roster load clears the flag and leaves any earlier contact map as it was.
     */
    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setContactsLoaded(false);
    }
}
