package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

/**
 * List adapter for hot teacher cards; a click on a card opens that teacher's detail page.
 */
class MainHotTeacherAdapter extends BaseListAdapter<HotTeacherEntity>
{

    MainHotTeacherAdapter(MainActivity activity, Context context, List<HotTeacherEntity> data, int layoutId)
    {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, HotTeacherEntity teacher, int position)
    {
        holder.setText(R.id.hot_teacher_name_tv, teacher.Name);
        holder.setText(R.id.hot_teacher_type_tv, teacher.TypeName);
        // relative head paths are prefixed with the image host
        if(teacher.HeadUrl != null && teacher.HeadUrl.startsWith("http"))
            holder.setImageUrl(R.id.tech_head_iv, teacher.HeadUrl);
        else
            holder.setImageUrl(R.id.tech_head_iv, SchomeApi.BASE_URL + teacher.HeadUrl);
        // Teaching years are shown with a year suffix.
        holder.setText(R.id.teach_life_tv, teacher.TechingLife + "年");
        holder.getConvertView().setOnClickListener(new HotTeacherClickListener(this, teacher));
    }


    final MainActivity activity;
}
