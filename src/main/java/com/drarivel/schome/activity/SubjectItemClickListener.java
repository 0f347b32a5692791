package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.utils.UserUtils;

/**
 * Only logged-in users open a subject. Position 0 is skipped and rows are read at i - 1, since the
 * list carries one extra leading row.
 */
class SubjectItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;

    SubjectItemClickListener(OrganizationActivity organizationactivity)
    {
        super();
    	activity = organizationactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (UserUtils.isLogin(activity))
            if (UserUtils.checkLogin(activity, null))
                if (i != 0 && i <= activity.classAdapter.getDataList().size())
                {
                    activity.selectedSubject = (TrainSchoolSubjectEntity)activity.classAdapter.getDataList().get(i - 1);
                    // Type 1 opens the class chooser and type 2 opens the class detail; other
                    // types do nothing.
                    if (activity.selectedSubject.getSubjectType() == 1)
                        OrganizationActivity.callShowChooseClassDialog(activity, i - 1);
                    else
                    if (activity.selectedSubject.getSubjectType() == 2)
                        OrganizationActivity.callOpenClassDetail(activity, activity.selectedSubject);
                }
    }
}
