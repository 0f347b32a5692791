/*
 * Binds one teacher row on the organization screen: display name, price, type and years of
 * teaching, distance, good rate, order count, head image and call button. The distance text goes
 * through a StringBuilder owned by the activity, so rows must be bound one at a time, as adapters
 * are on the UI thread.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class OrganizationTeacherAdapter extends BaseListAdapter<TeacherEntity>
{

    @Override
    public void convert(ViewHolder viewholder, TeacherEntity teacherentity, int i)
    {
        // The name falls back to the masked mobile number, and then to a default string resource,
        // whenever the earlier value is null or empty.
        if (!TextUtils.isEmpty(teacherentity.getName()))
            viewholder.setText(R.id.tech_name_tv, teacherentity.getName());
        else
        if (!TextUtils.isEmpty(teacherentity.getMobile()))
            viewholder.setText(R.id.tech_name_tv, activity.maskMobile(teacherentity.getMobile()));
        else
            viewholder.setText(R.id.tech_name_tv, activity.getString(R.string.default_teacher_name));
        viewholder.setText(R.id.tech_price_tv, String.valueOf(teacherentity.getLowerPrice()));
        viewholder.setText(R.id.tech_type_tv, teacherentity.getTypeName() + " | \u6559\u9F84:" + teacherentity.getTechingLife() + "\u5E74");
        double d = teacherentity.getDistance();
        // distanceBuilder is a shared buffer on the activity, so it is cleared before each row writes
        // into it.
        if (activity.distanceBuilder.length() != 0)
            activity.distanceBuilder.delete(0, activity.distanceBuilder.length());
        // Distance is treated as kilometres. For example, 0.456 gives "456m", 12.7 gives "12km"
        // (cut, not rounded), 99 gives "99km" and 150 gives ">99km".
        if (d < 1.0D)
            activity.distanceBuilder.append((int)(1000D * d)).append("m");
        else
        if (d > 99D)
            activity.distanceBuilder.append(">99km");
        else
            activity.distanceBuilder.append((int)d).append("km");
        System.out.println("\u8DDD\u79BB:" + activity.distanceBuilder.toString());
        viewholder.setText(R.id.tech_distance_tv, "\u8DDD\u79BB" + activity.distanceBuilder.toString());
        viewholder.setText(R.id.favorable_rate_tv, "\u597D\u8BC4" + teacherentity.getGoodRate() + activity.getString(R.string.percent));
        viewholder.setText(R.id.order_count_tv, "\u6210\u5355" + teacherentity.getOrderCount() + activity.getString(R.string.train_times));
        ((ImageView)viewholder.getView(R.id.tech_head_iv)).setImageResource(R.drawable.ic_teach_default_head);
        // The default head is set first so a reused row does not show the previous teacher's photo
        // while loading. Head URLs that do not start with "http" are prefixed with the API base
        // URL; the others are loaded as they are.
        if (teacherentity.getHeadUrl() == null || !teacherentity.getHeadUrl().startsWith("http"))
            viewholder.loadImage(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + teacherentity.getHeadUrl());
        else
            viewholder.loadImage(R.id.tech_head_iv, teacherentity.getHeadUrl());
        ImageButton button = (ImageButton)viewholder.getView(R.id.call_tech_imgBtn);
        // The selected state only marks whether a phone number exists; the click listener is
        // attached in both cases.
        if (TextUtils.isEmpty(teacherentity.getPhone()))
            button.setSelected(false);
        else
            button.setSelected(true);
        // A new listener is set on every bind, so a reused button always calls the teacher of the
        // row now shown.
        button.setOnClickListener(new OrganizationCallTeacherClickListener(this, teacherentity));
    }

    final OrganizationActivity activity;

    OrganizationTeacherAdapter(OrganizationActivity activity, Context context, List list, int layoutId)
    {
        super(context, list, layoutId);
        this.activity = activity;
    }
}
