/*
 * Button handler for MessageActivity's kick dialog: it dismisses the dialog, nulls
 * activity.kickDialog, then finishes the activity and starts LoginActivity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;

class MsgKickDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageActivity activity;

    MsgKickDialogListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.kickDialog = null;
        // Finishing first takes MessageActivity off the back stack, so pressing back from the
        // login screen does not return to it.
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
