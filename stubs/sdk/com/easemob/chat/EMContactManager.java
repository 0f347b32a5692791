// Stands for the chat SDK's contact manager: the logged-in account's contacts, invitations and blacklist on the in-memory chat server.
// An invitation, answer or deletion reaches the other account's contact listener while that account is logged in, or is kept for it until it is.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private EMContactListener listener;

    public static EMContactManager getInstance() {
        return instance;
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        flushEvents();
    }

    public List<String> getContactUserNames() throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            return new ArrayList<String>(manager.online().contacts);
        }
    }

    /** Invites a user to be a contact; the user answers with acceptInvitation. */
    public void addContact(String username, String reason) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.online();
            String myName = manager.getCurrentUser();
            if (username.equals(myName) || me.contacts.contains(username)) {
                throw new EaseMobException(username + " can't be added");
            }
            manager.account(username).invitations.put(myName, reason);
            event(username, "invited", myName, reason);
        }
    }

    public void acceptInvitation(String username) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.online();
            String myName = manager.getCurrentUser();
            if (!me.invitations.containsKey(username)) {
                throw new EaseMobException("no invitation from " + username);
            }
            me.invitations.remove(username);
            EMChatManager.Account other = manager.account(username);
            if (!me.contacts.contains(username)) {
                me.contacts.add(username);
            }
            if (!other.contacts.contains(myName)) {
                other.contacts.add(myName);
            }
            event(username, "agreed", myName, null);
            event(username, "added", myName, null);
            event(myName, "added", username, null);
        }
    }

    /** Ends the contact on both sides. */
    public void deleteContact(String username) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            String myName = manager.getCurrentUser();
            manager.online().contacts.remove(username);
            if (manager.account(username).contacts.remove(myName)) {
                event(username, "deleted", myName, null);
            }
        }
    }

    /** The logged-in account's blacklist. */
    public List<String> getBlackListUsernames() {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.current();
            return me == null ? new ArrayList<String>() : new ArrayList<String>(me.blackList);
        }
    }

    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            return new ArrayList<String>(manager.online().blackList);
        }
    }

    /** Replaces the logged-in account's blacklist. */
    public void saveBlackList(List<String> usernames) {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.current();
            if (me != null) {
                me.blackList.clear();
                me.blackList.addAll(usernames);
            }
        }
    }

    /** Messages from a blacklisted user no longer reach this account. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.online();
            if (!me.blackList.contains(username)) {
                me.blackList.add(username);
            }
        }
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            manager.online().blackList.remove(username);
        }
    }

    private void event(String to, String kind, String user, String reason) {
        EMChatManager.getInstance().account(to).contactEvents.add(new String[]{kind, user, reason});
        flushEvents();
    }

    /** Hands the logged-in account's kept events to the listener, on the main thread. */
    void flushEvents() {
        final EMContactListener target = listener;
        final List<String[]> events;
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account me = manager.current();
            if (me == null || target == null || me.contactEvents.isEmpty()) {
                return;
            }
            events = new ArrayList<String[]>(me.contactEvents);
            me.contactEvents.clear();
        }
        EMChatManager.post(new Runnable() {
            @Override
            public void run() {
                for (String[] event : events) {
                    if (event[0].equals("invited")) {
                        target.onContactInvited(event[1], event[2]);
                    } else if (event[0].equals("agreed")) {
                        target.onContactAgreed(event[1]);
                    } else if (event[0].equals("added")) {
                        target.onContactAdded(Collections.singletonList(event[1]));
                    } else {
                        target.onContactDeleted(Collections.singletonList(event[1]));
                    }
                }
            }
        });
    }
}
