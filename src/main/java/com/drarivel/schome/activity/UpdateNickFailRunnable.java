/*
 * Runs on the UI thread when the nickname update fails. It shows a failure toast, then dismisses
 * the activity's progress dialog.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

class UpdateNickFailRunnable implements Runnable {

    final UpdateNickRunnable outer;
    UpdateNickFailRunnable(UpdateNickRunnable updateNickRunnable) {
        this.outer=updateNickRunnable;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, outer.activity.getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
        outer.activity.progressDialog.dismiss();

    }

}
