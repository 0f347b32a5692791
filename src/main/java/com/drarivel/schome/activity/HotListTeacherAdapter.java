/*
 * Fills one recycled teacher row. Every branch sets its view explicitly, including resetting the
 * head image and clearing the call listener, so no value leaks from the previous teacher.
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

class HotListTeacherAdapter extends BaseListAdapter<TeacherEntity> {

	final HotListActivity activity;

	HotListTeacherAdapter(HotListActivity activity, Context context, List<TeacherEntity> data, int layoutId) {
		super(context, data, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, TeacherEntity bean, int position) {

		// 老师的名字或手机号
		if (!TextUtils.isEmpty(bean.getName())) {
			holder.setText(R.id.tech_name_tv, bean.getName());
		} else if (!TextUtils.isEmpty(bean.getMobile())) {
			// Without a name, the row shows the mobile number passed through maskMobile. With
			// neither, it shows the default name string.
			holder.setText(R.id.tech_name_tv, activity.maskMobile(bean.getMobile()));
		} else {
			holder.setText(R.id.tech_name_tv, activity.getString(R.string.default_teacher_name));
		}

		// 金额
		holder.setText(R.id.tech_price_tv, String.valueOf(bean.getLowerPrice()));

		// 类型和教龄
		holder.setText(R.id.tech_type_tv, bean.getTypeName() + " | 教龄:"
				+ bean.getTechingLife() + "年");

		// 距离
		double distance = bean.getDistance();
		// distanceBuilder is a single StringBuilder on the activity shared by all rows, so it is
		// emptied before each row writes into it.
		if (activity.distanceBuilder.length() != 0) {
			activity.distanceBuilder.delete(0, activity.distanceBuilder.length());
		}
		// Distance is in kilometres. For example, 0.35 becomes "350m" and 12.8 truncates to
		// "12km". Anything above 99 shows ">99km", while exactly 99 prints "99km".
		if (distance < 1) {
			// 小于一公里，展示米数
			activity.distanceBuilder.append((int) (distance * 1000)).append("m");
		} else {
			// 大于一公里展示公里数
			if (distance > 99) {
				activity.distanceBuilder.append(">99km");
			} else {
				activity.distanceBuilder.append((int) (distance)).append("km");
			}
		}
		holder.setText(R.id.tech_distance_tv, "距离" + activity.distanceBuilder.toString());

		// 好评率 成单数
		holder.setText(R.id.favorable_rate_tv, "好评" + bean.getGoodRate() + activity.getString(R.string.percent));
		holder.setText(R.id.order_count_tv, "成单" + bean.getOrderCount() + activity.getString(R.string.train_times));

		// 头像
		((ImageView) holder.getView(R.id.tech_head_iv)).setImageResource(R.drawable.ic_teach_default_head);
		// The default image was set just before this, so the previous photo never shows while
		// loading. Values that do not start with http get BASE_URL prefixed.
		if ((bean.getHeadUrl() != null && bean.getHeadUrl().startsWith("http"))) {
			holder.loadImage(R.id.tech_head_iv, bean.getHeadUrl());
		} else {
			holder.loadImage(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + bean.getHeadUrl());
		}

		// 联系方式
		ImageButton imgBtn = (ImageButton) holder.getView(R.id.call_tech_imgBtn);
		// The button is selected and clickable when either the school phone or the mobile is
		// present. Otherwise its listener is cleared.
		if (TextUtils.isEmpty(bean.getTrainSchoolContactPhone()) && TextUtils.isEmpty(bean.getMobile())) {
			imgBtn.setSelected(false);
			imgBtn.setOnClickListener(null);
		} else {
			imgBtn.setSelected(true);
			imgBtn.setOnClickListener(new TeacherCallClickListener(this, bean));
		}

		// 学校
		if (TextUtils.isEmpty(bean.getTrainSchoolName())) {
			holder.setVisible(R.id.orgnazition_tv, false);
		} else {
			holder.setVisible(R.id.orgnazition_tv, true);
			holder.setText(R.id.orgnazition_tv, bean.getTrainSchoolName());
		}
	}
}
