/*
 * Binds one TeacherEntity to a row of the nearby-teacher list: it picks a display name, formats
 * price, type, teaching years, distance, rating and order count, loads the avatar and shows or
 * hides the school label. It borrows the activity's maskMobile, string resources and a single
 * shared distanceBuilder, which every row reuses in place of a local buffer.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class TeacherListAdapter extends BaseListAdapter<TeacherEntity> {
    final CopyOfNearbyUseTeacherActivity activity;

    TeacherListAdapter(CopyOfNearbyUseTeacherActivity activity,Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, TeacherEntity teacherInfo, int position) {
        // The name falls back to a masked mobile number, then to the default_teacher_name string,
        // when the earlier fields are empty.
        if(!TextUtils.isEmpty(teacherInfo.getName())){
            helper.setText(R.id.tech_name_tv, teacherInfo.getName());
        }else if(!TextUtils.isEmpty(teacherInfo.getMobile())){
            helper.setText(R.id.tech_name_tv, activity.maskMobile(teacherInfo.getMobile()));
        }else{
            helper.setText(R.id.tech_name_tv, activity.getString(R.string.default_teacher_name));
        }

        helper.setText(R.id.tech_price_tv, teacherInfo.getLowerPrice() + "");
        helper.setText(R.id.tech_type_tv, teacherInfo.getTypeName() + " | 教龄:" + teacherInfo.getTechingLife() + "年");
        double distance = teacherInfo.getDistance();
        // Clearing is required because the builder is shared by every row; without it each row's
        // distance would be appended to the previous one.
        if (activity.distanceBuilder.length() != 0) {
            activity.distanceBuilder.delete(0, activity.distanceBuilder.length());
        }
        // Distance is read as kilometres: 0.456 becomes 456m, 12.7 is truncated to 12km, and
        // anything above 99 shows >99km.
        if (distance < 1.00d) {
            activity.distanceBuilder.append((int) (distance * 1000)).append("m");
        } else if (distance > 99) {
            activity.distanceBuilder.append(">99km");
        } else {
            activity.distanceBuilder.append(((int) distance)).append("km");
        }
        helper.setText(R.id.tech_distance_tv, "距离" + activity.distanceBuilder.toString());
        helper.setText(R.id.favorable_rate_tv, "好评" + teacherInfo.getGoodRate() + activity.getString(R.string.percent));
        helper.setText(R.id.order_count_tv, "成单" + teacherInfo.getOrderCount() + activity.getString(R.string.train_times));

        ImageView headView = (ImageView) helper.getView(R.id.tech_head_iv);
        // The view is reset to the default head before loading, so a reused row does not keep the
        // previous teacher's picture.
        headView.setImageResource(R.drawable.ic_teach_default_head);
        // Values not starting with http are treated as relative paths and prefixed with
        // SchomeApi.BASE_URL; a null URL also takes this branch.
        if (teacherInfo.getHeadUrl() != null && teacherInfo.getHeadUrl().startsWith("http")) {
            helper.loadImage(R.id.tech_head_iv, teacherInfo.getHeadUrl());
        } else {
            helper.loadImage(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + teacherInfo.getHeadUrl());
        }
        if(TextUtils.isEmpty(teacherInfo.getTrainSchoolName())) {
            helper.setVisible(R.id.orgnazition_tv, false);
        }else{
            helper.setVisible(R.id.orgnazition_tv, true);
            helper.setText(R.id.orgnazition_tv, teacherInfo.getTrainSchoolName());
        }
    }
}
