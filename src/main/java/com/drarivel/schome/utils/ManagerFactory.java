package com.drarivel.schome.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.drarivel.schome.activity.BlackListCallback;
import com.drarivel.schome.activity.RosterLoadCallback;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Hands out the one chat helper (a ChatAppInstance) and keeps its state: chat login, contacts and blacklist loaded,
 * an action waiting for the login, the contact sync and the chat notifications.
 */
public class ManagerFactory {
    /** Id of the status-bar notification of new chat messages. */
    public static final int NOTIFY_ID = 341;
    private static ManagerFactory instance;
    protected Context context;
    private boolean loggedIn;
    private boolean contactsLoaded;
    private boolean blackListSynced;
    private Runnable pendingAction;
    private final Notifier notifier = new Notifier();

    protected ManagerFactory() {
        // Every construction replaces the shared instance, so only one should ever be made.
        instance = this;
    }

    public static synchronized ManagerFactory getInstance() {
        if (instance == null) {
            // The result is not stored here; the constructor sets instance.
            new ChatAppInstance();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean hasPendingAction() {
        return pendingAction != null;
    }

    public void runPendingAction() {
        // Cleared before running, so an action that sets a new pending action keeps it. Call only
        // when hasPendingAction is true.
        Runnable action = pendingAction;
        pendingAction = null;
        action.run();
    }

    public void setContactsLoaded(boolean contactsLoaded) {
        this.contactsLoaded = contactsLoaded;
    }

    public void setBlackListSynced(boolean blackListSynced) {
        this.blackListSynced = blackListSynced;
    }

    /** True while logged in to chat with the blacklist not yet fetched. */
    public boolean shouldSyncContacts() {
        // This checks the chat SDK's login state, not the loggedIn field.
        return EMChat.getInstance().isLoggedIn() && !blackListSynced;
    }

    /** Fetches the blacklist, then the contact names, from the chat server and hands them to the callbacks that store them. Blocks. */
    public void syncContacts() {
        // The blacklist is fetched first, then the contact names; a failure goes to onError, and
        // the second fetch still runs.
        BlackListCallback blackListCallback = new BlackListCallback();
        try {
            blackListCallback.onSuccess(EMContactManager.getInstance().getBlackListUsernamesFromServer());
        } catch (EaseMobException e) {
            blackListCallback.onError(e.getErrorCode(), e.getMessage());
        }
        RosterLoadCallback rosterCallback = new RosterLoadCallback();
        try {
            rosterCallback.onSuccess(EMContactManager.getInstance().getContactUserNames());
        } catch (EaseMobException e) {
            rosterCallback.onError(e.getErrorCode(), e.getMessage());
        }
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public class Notifier {
        /** Clears the new-message notification, as a screen of the app is in front. */
        public void reset() {
            // Does nothing until init has set the context.
            if (context != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
            }
        }
    }
}
