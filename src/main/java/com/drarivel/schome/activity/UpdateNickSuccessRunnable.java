/*
 * Posted to the UI thread after a successful nickname update. It follows the task, click-listener
 * and activity links, then dismisses the progress dialog and shows a success toast.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

class UpdateNickSuccessRunnable
        implements Runnable {

    final UpdateNickTask outer;

    UpdateNickSuccessRunnable(UpdateNickTask outer) {
        this.outer = outer;
    }

    public void run() {
        outer.outer.outer.progressDialog.dismiss();
        Toast.makeText(outer.outer.outer, "update nickname success!", Toast.LENGTH_SHORT).show();
    }
}
