/*
 * Click handler for a teacher row's call button. It reaches the organization activity through the
 * adapter's activity field and asks it to show the call dialog for this teacher's phone number;
 * each row gets its own instance bound to its teacher.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.drarivel.schome.entity.TeacherEntity;

class OrganizationCallTeacherClickListener
implements android.view.View.OnClickListener
{
	final OrganizationTeacherAdapter adapter;
    private final TeacherEntity teacher;

    OrganizationCallTeacherClickListener(OrganizationTeacherAdapter adapter, TeacherEntity teacher)
    {
        super();
    	this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override
    public void onClick(View view)
    {
    	adapter.activity.showCallDialog(teacher.getPhone());
    }
}
