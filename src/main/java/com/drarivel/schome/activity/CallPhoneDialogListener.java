/*
 * Dialog button handler that closes the dialog and then starts a direct phone call to the number
 * it was built with, launched from the owning activity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneDialogListener
implements android.content.DialogInterface.OnClickListener
{
	final OrganizationActivity activity;
    private final String phoneNumber;

    CallPhoneDialogListener(OrganizationActivity activity, String phoneNumber)
    {
        super();
    	this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // ACTION_CALL with a "tel:" URI places the call at once instead of opening the dialer, and
        // Android requires the CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
