/*
 * Builds the local contact map after the chat SDK returns the usernames of the user's contacts.
 * Each username becomes a User prepared by MessageActivity.initUser, and four fixed rows are
 * added: new friends, groups, chat room and robots. The new-friends row keeps the unread count
 * from the map ChatAppInstance already holds. The map goes to ChatAppInstance and the UserDao
 * database, the loaded flag is set, and a contact sync may start. The contact manager then loads
 * details for the same usernames, with ContactSaveCallback storing them. An error only clears the
 * loaded flag.
 */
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
        Context context = ManagerFactory.getInstance().getContext();
        System.out.println("----------------" + list.toString());
        EMLog.d("roster", "contacts size: " + list.size());
        Map contacts = new HashMap();
        // Usernames are the map keys, so a username repeated in the list collapses to the last
        // User built.
        for(String username : list)
        {
            User contact = new User();
            contact.setUsername(username);
            MessageActivity.initUser(username, contact);
            contacts.put(username, contact);
        }

        // The fixed rows go in after the real contacts, so they replace any contact that has the
        // same key.
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(context.getString(R.string.Application_and_notify));
        // The invitations count stays on the row until NewFriendsMsgActivity opens.
        Map old = ((ChatAppInstance)ManagerFactory.getInstance()).getContactList();
        // On a first load, the old map may be null or lack this row; in that case the new row
        // keeps its default count.
        if(old != null && old.get("item_new_friends") != null)
            newFriends.setUnreadMsgCount(((User)old.get("item_new_friends")).getUnreadMsgCount());
        contacts.put("item_new_friends", newFriends);
        User groups = new User();
        groups.setUsername("item_groups");
        groups.setNick(context.getString(R.string.group_chat));
        groups.setInitialLetter("");
        contacts.put("item_groups", groups);
        User chatRoom = new User();
        chatRoom.setUsername("item_chatroom");
        chatRoom.setNick(context.getString(R.string.chat_room));
        chatRoom.setInitialLetter("");
        contacts.put("item_chatroom", chatRoom);
        User robots = new User();
        robots.setUsername("item_robots");
        robots.setNick(context.getString(R.string.robot_chat));
        robots.setInitialLetter("");
        contacts.put("item_robots", robots);
        ((ChatAppInstance)ManagerFactory.getInstance()).saveContactMap(contacts);
        (new UserDao(context)).saveAll(new ArrayList(contacts.values()));
        ManagerFactory.getInstance().setContactsLoaded(true);
        if(ManagerFactory.getInstance().shouldSyncContacts())
            ManagerFactory.getInstance().syncContacts();
        ((ChatAppInstance)ManagerFactory.getInstance()).getContactManager().loadContacts(list, new ContactSaveCallback(this));
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        ManagerFactory.getInstance().setContactsLoaded(false);
    }
}
