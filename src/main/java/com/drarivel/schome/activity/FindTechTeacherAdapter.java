/*
 * Binds teacher rows for the FindTechActivity search list. It shows the name, price, type with
 * teaching years, distance, good rate, order count, head image, call button and training school.
 * Distance text is built in the activity's shared distanceBuilder, and the call button gets a
 * TeacherCallListener that calls back into the activity.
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

class FindTechTeacherAdapter extends BaseListAdapter<TeacherEntity> {

	final FindTechActivity activity;

	FindTechTeacherAdapter(FindTechActivity activity, Context context,
			List<TeacherEntity> itemList, int itemResId) {
		super(context, itemList, itemResId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, TeacherEntity item, int position) {

		if (!TextUtils.isEmpty(item.getName())) {
			holder.setText(R.id.tech_name_tv, item.getName());
		} else {
			// When there is no name, the mobile number is passed through maskMobile instead of
			// being shown raw.
			if (!TextUtils.isEmpty(item.getMobile())) {
				holder.setText(R.id.tech_name_tv,
						activity.maskMobile(item.getMobile()));
			} else {
				holder.setText(R.id.tech_name_tv,
						activity.getString(R.string.default_teacher_name));
			}

		}

		// Appending "" turns the price into a String for setText, whatever its type.
		holder.setText(R.id.tech_price_tv, item.getLowerPrice() + "");

		holder.setText(R.id.tech_type_tv, item.getTypeName() + " | 教龄:"
				+ item.getTechingLife() + "年");

		// 显示距离
		double distance = item.getDistance();
		// distanceBuilder is shared on the activity for every row, so it is cleared before each use.
		if (activity.distanceBuilder.length() != 0) {
			activity.distanceBuilder
					.delete(0, activity.distanceBuilder.length());
		}
		// Metres below 1, whole kilometres up to 99, and ">99km" beyond that. For example, 0.5
		// gives "500m", 12.7 gives "12km" and 150 gives ">99km".
		if (distance < 1) {
			activity.distanceBuilder.append((int) (distance * 1000)).append("m");
		} else {
			if (distance > 99){
				activity.distanceBuilder.append(">99km");
			}else{
				activity.distanceBuilder.append((int) distance).append("km");
			}
		}

		holder.setText(R.id.tech_distance_tv, "距离"
				+ activity.distanceBuilder.toString());

		holder.setText(R.id.favorable_rate_tv,
				"好评" + item.getGoodRate() + activity.getString(R.string.percent));

		holder.setText(R.id.order_count_tv, "成单" + item.getOrderCount()
				+ activity.getString(R.string.train_times));

		((ImageView) holder.getView(R.id.tech_head_iv))
				.setImageResource(R.drawable.ic_teach_default_head);
		// The default head is set first, then replaced via setImageUrl. An absolute "http" URL is
		// used as is, and any other value is appended to SchomeApi.BASE_URL.
		if (item.getHeadUrl() != null && item.getHeadUrl().startsWith("http")) {
			holder.setImageUrl(R.id.tech_head_iv, item.getHeadUrl());
		} else {
			holder.setImageUrl(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + item.getHeadUrl());
		}

		ImageButton callPhoneBtn = (ImageButton) holder
				.getView(R.id.call_tech_imgBtn);
		// When neither phone is set the listener is cleared, so a recycled button does not keep an
		// earlier row's listener.
		if (TextUtils.isEmpty(item.getTrainSchoolContactPhone())
				&& TextUtils.isEmpty(item.getMobile())) {
			callPhoneBtn.setSelected(false);
			callPhoneBtn.setOnClickListener(null);
		} else {
			callPhoneBtn.setSelected(true);
			callPhoneBtn.setOnClickListener(new TeacherCallListener(this, item));
		}
		// The training school label is shown or hidden on every bind, so a recycled row never
		// shows a previous school's name.
		if (TextUtils.isEmpty(item.getTrainSchoolName())) {
			holder.setVisible(R.id.orgnazition_tv, false);
		} else {
			holder.setVisible(R.id.orgnazition_tv, true);
			holder.setText(R.id.orgnazition_tv, item.getTrainSchoolName());
		}
	}
}
