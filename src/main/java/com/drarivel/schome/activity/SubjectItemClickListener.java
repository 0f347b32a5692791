/*
 * Handles a tap on a subject row by storing the subject as the activity's selectedSubject and then
 * opening the next step by type: type 1 opens the class choice dialog for that index, and type 2
 * opens the class detail. Any other type only stores the selection.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.utils.UserUtils;

/**
 * Only logged-in users open a subject. Position 0 is skipped and rows are read at position - 1, since the
 * list carries one extra leading row.
 */
class SubjectItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;

    SubjectItemClickListener(OrganizationActivity activity)
    {
        super();
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Both login checks must return true before anything happens; checkLogin receives the
        // activity and null.
        if (UserUtils.isLogin(activity))
            if (UserUtils.checkLogin(activity, null))
                if (position != 0 && position <= activity.classAdapter.getDataList().size())
                {
                    // The bound check keeps position - 1 inside the data list. For example, with 5
                    // subjects, positions 1 to 5 map to indexes 0 to 4, and any higher position is
                    // ignored.
                    activity.selectedSubject = activity.classAdapter.getDataList().get(position - 1);
                    if (activity.selectedSubject.getSubjectType() == 1)
                        activity.showChooseClassDialog(position - 1);
                    else
                    if (activity.selectedSubject.getSubjectType() == 2)
                        activity.openClassDetail(activity.selectedSubject);
                }
    }
}
