/*
 * Posted to the UI thread when the nickname update fails. It reaches the activity through the
 * task, click-listener and activity links, then shows a failure toast and dismisses the progress
 * dialog.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

class UpdateNickFailedRunnable
        implements Runnable {

    final UpdateNickTask outer;

    UpdateNickFailedRunnable(UpdateNickTask outer) {
        this.outer = outer;
    }

    public void run() {
        Toast.makeText(outer.outer.outer, "update nickname failed!", Toast.LENGTH_SHORT).show();
        outer.outer.outer.progressDialog.dismiss();
    }
}
