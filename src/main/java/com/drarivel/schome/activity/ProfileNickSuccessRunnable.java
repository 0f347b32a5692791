/*
 * Runs on the UI thread after the nickname update succeeds. It closes the progress dialog, shows a
 * success toast and puts the new nickname, captured when the update started, into the profile
 * text.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

class ProfileNickSuccessRunnable implements Runnable {

    final UpdateNickRunnable outer;

    private final String nick;

    ProfileNickSuccessRunnable(UpdateNickRunnable updateNickRunnable, String updateNickName) {
        this.outer=updateNickRunnable;
        this.nick=updateNickName;
    }

    @Override
    public void run() {
        outer.activity.progressDialog.dismiss();
        Toast.makeText(outer.activity, outer.activity.getString(R.string.toast_updatenick_success), Toast.LENGTH_SHORT).show();
        outer.activity.nickText.setText(nick);
    }

}
