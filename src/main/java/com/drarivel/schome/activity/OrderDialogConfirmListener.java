/*
 * Closes the order dialog when a button is clicked and clears the activity's reference to it;
 * orderDialog must be set at that point, or the first call throws.
 */
package com.drarivel.schome.activity;

import android.view.View;

class OrderDialogConfirmListener
implements android.view.View.OnClickListener
{
	final OrganizationActivity activity;

    OrderDialogConfirmListener(OrganizationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.orderDialog.dismiss();
    	activity.orderDialog.cancel();
    	activity.orderDialog = null;
    }
}
