/*
 * List adapter that fills each hot-teacher row from a HotTeacherEntity with the name, type, head
 * image and teaching years. It also attaches a HotTeacherClickListener that opens the teacher's
 * details. The activity field gives those listeners the context they use to start activities.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class MainHotTeacherAdapter extends BaseListAdapter<HotTeacherEntity>
{

    MainHotTeacherAdapter(MainActivity activity, Context context, List<HotTeacherEntity> data, int layoutId)
    {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewholderr, HotTeacherEntity hotteacherentity, int i)
    {
        viewholderr.setText(R.id.hot_teacher_name_tv, hotteacherentity.Name);
        viewholderr.setText(R.id.hot_teacher_type_tv, hotteacherentity.TypeName);
        // relative head paths are prefixed with the image host
        if(hotteacherentity.HeadUrl != null && hotteacherentity.HeadUrl.startsWith("http"))
            viewholderr.setImageUrl(R.id.tech_head_iv, hotteacherentity.HeadUrl);
        else
            viewholderr.setImageUrl(R.id.tech_head_iv, SchomeApi.BASE_URL + hotteacherentity.HeadUrl);
        // TechingLife is shown with a fixed one-character suffix appended.
        viewholderr.setText(R.id.teach_life_tv, hotteacherentity.TechingLife + "\u5E74");
        // A new listener is set on every convert call, so a recycled row always opens the teacher
        // it currently shows.
        viewholderr.getConvertView().setOnClickListener(new HotTeacherClickListener(this, hotteacherentity));
    }

    final MainActivity activity;
}
