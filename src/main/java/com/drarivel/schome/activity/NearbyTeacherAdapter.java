/*
 * Binds one nearby-teacher row from a teacher entity. It sets the texts, head image, call button
 * and school label. Empty fields fall back step by step, and the distance text is built in a
 * StringBuilder shared through the activity.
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

class NearbyTeacherAdapter extends BaseListAdapter<TeacherEntity> {
	final NearbyUseTeacherActivity activity;
	NearbyTeacherAdapter(NearbyUseTeacherActivity activity, Context context, List<TeacherEntity> data,
			int layoutId) {
		super(context, data, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, TeacherEntity item, int position) {
		// The name falls back to the masked mobile, then to a default string resource, when the
		// earlier values are null or empty.
		if (!TextUtils.isEmpty(item.getName())) {
			holder.setText(R.id.tech_name_tv, item.getName());
		} else if (!TextUtils.isEmpty(item.getMobile())) {
			holder.setText(R.id.tech_name_tv, activity.maskMobile(item.getMobile()));
		} else {
			holder.setText(R.id.tech_name_tv, activity.getString(R.string.default_teacher_name));
		}
		holder.setText(R.id.tech_price_tv, item.getLowerPrice() + "");
		holder.setText(R.id.tech_type_tv, item.getTypeName() + " | 教龄:" + item.getTechingLife() + "年");
		double distance = item.getDistance();

		// The builder is shared and reused for every row, so it is emptied first; otherwise
		// distances from earlier rows would pile up.
		if (activity.distanceBuilder.length() != 0)
			activity.distanceBuilder.delete(0, activity.distanceBuilder.length());
		// Distance is in kilometres: 0.25 gives 250m, 12.7 gives 12km because the value is
		// truncated rather than rounded, and anything above 99 gives >99km.
		if (distance < 1) {
			activity.distanceBuilder.append((int) (distance * 1000)).append("m");
		} else if (distance > 99) {
			activity.distanceBuilder.append(">99km");
		} else {
			activity.distanceBuilder.append((int) distance).append("km");
		}
		holder.setText(R.id.tech_distance_tv, "距离" + activity.distanceBuilder.toString());
		holder.setText(R.id.favorable_rate_tv, "好评" + item.getGoodRate() + activity.getString(R.string.percent));
		holder.setText(R.id.order_count_tv, "成单" + item.getOrderCount() + activity.getString(R.string.train_times));
		((ImageView) holder.getView(R.id.tech_head_iv)).setImageResource(R.drawable.ic_teach_default_head);
		// Absolute http or https URLs are used as they are; anything else is treated as a
		// server-relative path and prefixed with BASE_URL.
		if (item.getHeadUrl() != null && item.getHeadUrl().startsWith("http")) {
			holder.setImageUrl(R.id.tech_head_iv, item.getHeadUrl());
		} else {
			holder.setImageUrl(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + item.getHeadUrl());
		}
		ImageButton callBtn = holder.getView(R.id.call_tech_imgBtn);

		// With no phone at all, the button is shown unselected and its listener removed, so a
		// reused row cannot dial the previous teacher.
		if (TextUtils.isEmpty(item.getTrainSchoolContactPhone()) && TextUtils.isEmpty(item.getMobile())) {
			callBtn.setSelected(false);
			callBtn.setOnClickListener(null);
		} else {
			callBtn.setSelected(true);
			callBtn.setOnClickListener(new CallTeacherClickListener(this, item));
		}
		if (TextUtils.isEmpty(item.getTrainSchoolName())) {
			holder.setVisibility(R.id.orgnazition_tv, false);
		} else {
			holder.setVisibility(R.id.orgnazition_tv, true);
			holder.setText(R.id.orgnazition_tv, item.getTrainSchoolName());
		}
	}
}
