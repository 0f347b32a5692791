/*
 * Click handler bound to one hot-teacher row. It opens TechDetailActivity from the adapter's
 * activity and passes the teacher's TeacherCode under KEY_TEACHER_ID.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schome.entity.HotTeacherEntity;

class HotTeacherClickListener  implements android.view.View.OnClickListener
{

    final MainHotTeacherAdapter adapter;
    private final HotTeacherEntity teacher;

    HotTeacherClickListener(MainHotTeacherAdapter adapter, HotTeacherEntity teacher)
    {
        this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, TechDetailActivity.class);
        intent.putExtra("KEY_TEACHER_ID", teacher.TeacherCode);
        adapter.activity.startActivity(intent);
    }
    
}
