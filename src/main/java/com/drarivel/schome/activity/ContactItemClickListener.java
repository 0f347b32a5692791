/*
 * Forwards a tap in the contact list to the picker activity, which returns the user at that row;
 * the raw list position is passed through unchanged.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener
implements AdapterView.OnItemClickListener
{
	final PickContactNoCheckboxActivity activity;

    ContactItemClickListener(PickContactNoCheckboxActivity activity)
    {
        super();
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.returnSelectedUser(position);
    }
}
