/*
 * On click, shows a blocking progress dialog on OfflinePushNickActivity and starts a new thread
 * running UpdateNickTask. The result runnables later dismiss that same dialog through the
 * activity's progressDialog field.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.view.View;

class UpdateNickClickListener
        implements android.view.View.OnClickListener {

    final OfflinePushNickActivity outer;

    UpdateNickClickListener(OfflinePushNickActivity offlinePushNickActivity) {
        outer = offlinePushNickActivity;
    }

    public void onClick(View view) {
        outer.progressDialog = ProgressDialog.show(outer, "update nickname...", "waiting...");
        (new Thread(new UpdateNickTask(this))).start();
    }
}
