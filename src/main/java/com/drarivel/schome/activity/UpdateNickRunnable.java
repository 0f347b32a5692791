/*
 * Sends the new nickname through the chat user profile manager and posts the outcome back to the
 * UI thread as a success or failure runnable.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

class UpdateNickRunnable implements Runnable {

    final UserProfileActivity activity;

    private final String nick;

    UpdateNickRunnable(UserProfileActivity userProfileActivity, String updateNickName) {
        this.activity=userProfileActivity;
        this.nick=updateNickName;
    }

    @Override
    public void run() {
        boolean updatenick = ((ChatAppInstance) ManagerFactory.getInstance()).
                getUserProfileManager().updateNickName(nick);
        // If the activity is finishing by the time the update returns, nothing is posted, so
        // neither the toasts nor the progress dialog dismissal happen.
        if (activity.isFinishing()) {
            return;
        }
        if(!updatenick) {
            activity.runOnUiThread(new UpdateNickFailRunnable(this));
        }else{
            activity.runOnUiThread(new ProfileNickSuccessRunnable(this, nick));
        }

    }
}
