/*
 * When the order dialog is cancelled, this clears the activity's reference to it, so the activity
 * no longer holds a dialog that has been closed.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class OrderDialogCancelListener
implements android.content.DialogInterface.OnCancelListener
{
	final OrganizationActivity activity;

    OrderDialogCancelListener(OrganizationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        if (activity.orderDialog != null)
            activity.orderDialog = null;
    }
}
