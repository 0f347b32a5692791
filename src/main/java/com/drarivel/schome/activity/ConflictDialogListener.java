/*
 * Button handler for MessageActivity's conflict dialog: it dismisses the dialog, clears
 * activity.conflictDialog, finishes the activity and opens LoginActivity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ConflictDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageActivity activity;

    ConflictDialogListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.conflictDialog = null;
        // finish() only requests the close, so the startActivity call after it still runs on a
        // live context.
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
