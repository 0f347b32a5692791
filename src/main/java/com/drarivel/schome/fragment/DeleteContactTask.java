/*
 * Deletes one contact away from the UI thread and reports back on it. The user is removed first
 * from the chat server, then from the local database, then from the in-memory contact map. Success
 * posts a runnable that drops the row from the adapter. Any exception posts a runnable that shows
 * the exception's message.
 */
package com.drarivel.schome.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

class DeleteContactTask implements Runnable {
    final ContactlistFragment fragment;
    final Activity activity;
    private final User user;
    private final ProgressDialog dialog;
    private final String errorPrefix;

    DeleteContactTask(ContactlistFragment fragment, User user, ProgressDialog dialog, String errorPrefix) {
        this.fragment = fragment;
        // Taken on the UI thread: once the user leaves, the fragment no longer has an activity.
        this.activity = fragment.getActivity();
        this.user = user;
        this.dialog = dialog;
        this.errorPrefix = errorPrefix;
    }

    @Override
    public void run() {
        try {
            // If this server call throws, the later steps are skipped, so the local database and
            // the map keep the contact.
            EMContactManager.getInstance().deleteContact(user.getUsername());
            // 删除db和内存中的此联系人
            UserDao dao = new UserDao(activity);
            dao.deleteUser(user.getUsername());
            ((ChatAppInstance) ManagerFactory.getInstance()).getContactList().remove(user.getUsername());

            activity.runOnUiThread(new DeleteContactSuccessRunnable(this, dialog, user));

        } catch (final Exception e) {
            activity.runOnUiThread(new DeleteContactErrorRunnable(this, dialog, errorPrefix, e));
        }
    }
}
