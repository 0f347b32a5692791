package com.drarivel.schome.utils;

import android.content.Context;
import android.net.Uri;

import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.RobotUser;
import com.drarivel.schome.domain.User;
import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat session: chat credentials, the contacts (also kept in UserDao) and robots of the logged-in chat
 * account, its profile, and logout. The one instance is what ManagerFactory hands out.
 */
public class ChatAppInstance extends ManagerFactory {
    private String userName;
    private String password;
    private Map<String, User> contactList;
    private Map<String, RobotUser> robotList;
    private final ContactManager contactManager = new ContactManager();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static ChatAppInstance getInstance() {
        // ManagerFactory.getInstance always creates a ChatAppInstance, so this cast holds.
        return (ChatAppInstance) ManagerFactory.getInstance();
    }

    public boolean init(Context context) {
        // The application context is kept, so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
        EMChat.getInstance().init(context);
        return true;
    }

    /** Set when a chat login succeeds: that account's contacts and blacklist are still to be fetched. */
    public void setUserName(String userName) {
        this.userName = userName;
        // A new account starts unsynced, so shouldSyncContacts asks for a fresh fetch.
        setContactsLoaded(false);
        setBlackListSynced(false);
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Logs out of chat and forgets the account's contacts and robots. There is no push service here, so no device token to unbind. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Cleared under the instance lock that guards the contact and robot getters.
        synchronized (this) {
            contactList = null;
            robotList = null;
        }
        // Local state is reset before the chat logout, so it is already cleared when the callback
        // runs.
        setLoggedIn(false);
        setContactsLoaded(false);
        setBlackListSynced(false);
        contactManager.setLoaded(false);
        if (callback == null) {
            EMChatManager.getInstance().logout();
        } else {
            EMChatManager.getInstance().logout(callback);
        }
    }

    /** The contacts by user name; read from UserDao when not in memory. */
    public synchronized Map<String, User> getContactList() {
        // Loaded lazily, only when logged in to chat and after init; otherwise this may return
        // null.
        if (contactList == null && context != null && EMChat.getInstance().isLoggedIn()) {
            contactList = new UserDao(context).getContactList();
        }
        return contactList;
    }

    public synchronized void saveContactMap(Map<String, User> contacts) {
        contactList = contacts;
    }

    /** Puts the users into the contacts, in memory and in UserDao. */
    public void saveUsers(List<User> users) {
        synchronized (this) {
            // Called for its lazy load, so new users join the stored contacts instead of replacing
            // them. The nested lock is fine because Java locks are reentrant.
            if (getContactList() == null) {
                contactList = new HashMap<String, User>();
            }
            for (User user : users) {
                contactList.put(user.getUsername(), user);
            }
        }
        // The database write is outside the lock, so disk work does not block the getters.
        new UserDao(context).saveAll(users);
    }

    public synchronized Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    public synchronized void setRobotList(Map<String, RobotUser> robots) {
        robotList = robots;
    }

    public ContactManager getContactManager() {
        return contactManager;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public class ContactManager {
        private boolean loaded;

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        /** The contacts' users, with the nick and avatar that UserCache knows. */
        public void loadContacts(List<String> usernames, EMValueCallBack<List<User>> callback) {
            Map<String, User> contacts = getContactList();
            List<User> users = new ArrayList<User>();
            for (String username : usernames) {
                // A name not among the contacts gets a bare User.
                User user = contacts != null && contacts.containsKey(username) ? contacts.get(username) : new User(username);
                User cached = UserCache.getUser(username);
                if (cached != null) {
                    // A contact found in contactList is updated in place, so the cached nick and
                    // avatar also end up in the map.
                    user.setNick(cached.getNick());
                    user.setAvatar(cached.getAvatar());
                }
                users.add(user);
            }
            // Called before returning, on the caller's thread; onError is never called.
            callback.onSuccess(users);
        }
    }

    public class UserProfileManager {
        /** The chat profile's avatar: stored in the app's files; its file URL, or null when not connected or not written. */
        public String uploadAvatar(byte[] data) {
            String me = EMChatManager.getInstance().getCurrentUser();
            if (!EMChatManager.getInstance().isConnected()) {
                // Nothing is written when not connected.
                return null;
            }
            // One file per user name, so a new upload overwrites the previous one.
            File file = new File(context.getFilesDir(), "avatar_" + me);
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            } catch (IOException e) {
                return null;
            }
            // A file URL of the app's private file, not a server address.
            String url = Uri.fromFile(file).toString();
            User user = profile(me);
            // profile may return the cached instance; it is changed in place and then saved again.
            user.setAvatar(url);
            UserCache.saveUser(user);
            return url;
        }

        /** Sets the chat nick; false when not connected. */
        public boolean updateNickName(String nick) {
            // The chat side is updated first; the cache changes only when that succeeds.
            if (!EMChatManager.getInstance().updateCurrentUserNick(nick)) {
                return false;
            }
            User user = profile(EMChatManager.getInstance().getCurrentUser());
            user.setNick(nick);
            UserCache.saveUser(user);
            return true;
        }

        /** The chat profile, as UserCache knows it. */
        public void asyncGetCurrentUserInfo(EMValueCallBack<User> callback) {
            // Called before returning; onError is never called.
            callback.onSuccess(profile(EMChatManager.getInstance().getCurrentUser()));
        }

        private User profile(String username) {
            User user = UserCache.getUser(username);
            return user != null ? user : new User(username);
        }
    }
}
