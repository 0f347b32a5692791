/*
 * Sends a contact request off the UI thread. The blocking addContact call runs in run(), and the
 * outcome is posted back to AddContactActivity's UI thread as either a SendSuccessTask or an
 * AddBuddyFailTask that carries the exception.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMContactManager;

/**
 * Sends the contact request off the UI thread and reports the outcome on it.
 */
class BuddyRequestSender implements Runnable {
    final AddContactActivity activity;
    private final String username;
    private final String reason;

    BuddyRequestSender(AddContactActivity activity, String username, String reason) {
        this.activity = activity;
        this.username = username;
        this.reason = reason;
    }

    @Override
    public void run() {
        try {
            EMContactManager.getInstance().addContact(username, reason);
            activity.runOnUiThread(new SendSuccessTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new AddBuddyFailTask(this, e));
        }
    }
}
