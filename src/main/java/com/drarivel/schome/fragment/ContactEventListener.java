/*
 * Reacts to contact events from the chat SDK. New contacts become User objects built from the name
 * alone and are saved through ChatAppInstance. Removed contacts are dropped one by one from the
 * contact map and from UserDao. An invitation or an agreement is stored as an InviteMessage
 * stamped with the current time, and the unread count on the "item_new_friends" entry is raised by
 * one. Every database access takes its Context from ChatAppInstance at the time of the call.
 */
package com.drarivel.schome.fragment;

import android.content.Context;

import com.drarivel.schome.db.InviteMessgeDao;
import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.InviteMessage;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.easemob.chat.EMContactListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contact events of the chat account: invitations and answers go to InviteMessgeDao (listed by
 * NewFriendsMsgActivity, counted on the "item_new_friends" row), added and deleted contacts to the
 * contact map and UserDao.
 */
public class ContactEventListener implements EMContactListener {

    @Override
    public void onContactAdded(List<String> usernames) {
        List<User> users = new ArrayList<User>();
        for (String username : usernames) {
            users.add(new User(username));
        }
        ChatAppInstance.getInstance().saveUsers(users);
    }

    @Override
    public void onContactDeleted(List<String> usernames) {
        Map<String, User> contacts = ChatAppInstance.getInstance().getContactList();
        for (String username : usernames) {
            // Each name is removed from both the map and the database, so the shown list and the
            // stored contacts agree.
            contacts.remove(username);
            new UserDao(context()).deleteUser(username);
        }
    }

    @Override
    public void onContactInvited(String username, String reason) {
        saveMessage(username, reason, InviteMessage.Status.BEINVITED);
    }

    @Override
    public void onContactAgreed(String username) {
        // An agreement carries no reason, so null is stored.
        saveMessage(username, null, InviteMessage.Status.BEAGREED);
    }

    private void saveMessage(String from, String reason, InviteMessage.Status status) {
        InviteMessage message = new InviteMessage();
        message.setFrom(from);
        message.setReason(reason);
        message.setTime(System.currentTimeMillis());
        message.setStatus(status);
        new InviteMessgeDao(context()).saveMessage(message);
        // The contact map must hold the "item_new_friends" entry: get returns null otherwise, and
        // the next line then throws.
        User newFriends = ChatAppInstance.getInstance().getContactList().get("item_new_friends");
        // One event raises the count by one; two invitations in a row give 2.
        newFriends.setUnreadMsgCount(newFriends.getUnreadMsgCount() + 1);
    }

    private Context context() {
        return ChatAppInstance.getInstance().getContext();
    }
}
