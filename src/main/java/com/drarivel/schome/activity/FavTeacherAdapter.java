/*
 * Binds favorite rows in FavoriteTeacherActivity. Each row gets a head image and a name, then a
 * layout chosen by CollectType: 1 shows teacher details such as distance, rate, order count and a
 * call button, and 2 shows the training address and price. The activity's editMode decides whether
 * the delete checkbox or the call button is visible. Check states go through the activity's shared
 * selectedMap, which FavCheckedListener and TrainCheckedListener write and the delete listeners
 * clear. distanceBuilder is shared state reused for every row.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class FavTeacherAdapter extends BaseListAdapter<FavTeacherEntity> {

	final FavoriteTeacherActivity activity;

	FavTeacherAdapter(FavoriteTeacherActivity activity, Context context,
			List<FavTeacherEntity> itemList, int itemResId) {
		super(context, itemList, itemResId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, FavTeacherEntity item, int position) {

		// A HeadUrl that already starts with "http" is used as given. Anything else is treated as
		// a relative path and appended to SchomeApi.BASE_URL.
		if (item.HeadUrl != null && item.HeadUrl.startsWith("http")) {
			holder.setImageUrl(R.id.tech_head_iv, item.HeadUrl);
		} else {
			holder.setImageUrl(R.id.tech_head_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + item.HeadUrl);
		}

		// The name label falls back from Name to the raw Mobile number, and then to the default
		// teacher name string when both are empty.
		if (!TextUtils.isEmpty(item.Name)) {
			holder.setText(R.id.tech_name_tv, item.Name);
		} else {
			if (!TextUtils.isEmpty(item.Mobile)) {
				holder.setText(R.id.tech_name_tv, item.Mobile);
			} else {
				holder.setText(R.id.tech_name_tv,
						activity.getString(R.string.default_teacher_name));
			}

		}

		// CollectType 1 rows get the full teacher layout, and 2 rows the training layout. Any
		// other value sets only the head image and name before the call button is hidden at the
		// end.
		if (item.CollectType == 1) {

			holder.setText(R.id.tech_type_tv, item.TypeName + " | 教龄:"
					+ item.TechingLife + "年");

			// 显示距离
			double distance = item.Distance;

			// distanceBuilder is shared on the activity and reused for every row, so it must be emptied
			// before each distance is written.
			if (activity.distanceBuilder.length() != 0) {
				activity.distanceBuilder.delete(0, activity.distanceBuilder.length());
			}

			// Distances below 1 are shown in whole metres, up to 99 in truncated kilometres, and
			// above that as ">99km". For example, 0.5 becomes "500m", 12.7 becomes "12km" and 150
			// becomes ">99km".
			if (distance < 1) {
				activity.distanceBuilder.append((int) (distance * 1000)).append("m");
			} else {
				if (distance > 99) {
					activity.distanceBuilder.append(">99km");
				} else {
					activity.distanceBuilder.append((int) distance).append("km");
				}
			}

			if (TextUtils.isEmpty(item.TrainSchoolName)) {
				holder.setVisible(R.id.orgnazition_tv, false);
			} else {
				holder.setVisible(R.id.orgnazition_tv, true);
				holder.setText(R.id.orgnazition_tv, item.TrainSchoolName);
			}
			holder.setVisible(R.id.rate_ll, true);

			System.out.println("距离:" + activity.distanceBuilder.toString());
			holder.setText(R.id.tech_distance_tv, "距离"
					+ activity.distanceBuilder.toString());

			holder.setText(R.id.favorable_rate_tv,
					"好评" + item.GoodRate + activity.getString(R.string.percent));

			// The order count goes through Float and intValue, so any fraction is truncated before
			// display. For example, 12.0 is shown as 12.
			holder.setText(R.id.order_count_tv, "成单"
					+ Float.valueOf(item.OrderCount).intValue()
					+ activity.getString(R.string.train_times));

			holder.setText(R.id.tech_price_tv, item.LowerPrice);

			holder.setVisible(R.id.call_tech_imgBtn, true);

			ImageButton callPhoneBtn = (ImageButton) holder
					.getView(R.id.call_tech_imgBtn);
			// The button is marked selected only when some phone number exists, and only then does
			// it get a FavCallListener.
			if (TextUtils.isEmpty(item.TrainSchoolContactPhone)
					&& TextUtils.isEmpty(item.Mobile)) {
				callPhoneBtn.setSelected(false);
			} else {
				callPhoneBtn.setSelected(true);
				callPhoneBtn.setOnClickListener(new FavCallListener(this, item));
			}

			CheckBox deleteCB = (CheckBox) holder.getView(R.id.delete_cb);
			deleteCB.setOnCheckedChangeListener(new FavCheckedListener(this,
					position));

			// A position seen for the first time is recorded and shown as unchecked, so selectedMap
			// holds an entry for every bound row and a recycled row keeps no old check.
			if (activity.selectedMap.get(position) != null) {
				holder.setChecked(R.id.delete_cb,
						activity.selectedMap.get(position).booleanValue(),
						position);
			} else {
				activity.selectedMap.put(position, false);
				holder.setChecked(R.id.delete_cb, false, position);
			}

			// Edit mode swaps the call button for the delete checkbox.
			holder.setVisible(R.id.delete_cb, activity.editMode);
			holder.setVisible(R.id.call_tech_imgBtn, !activity.editMode);

		} else if (item.CollectType == 2) {
			holder.setText(R.id.tech_type_tv, item.TrainAddress + "");

			holder.setVisible(R.id.rate_ll, false);

			CheckBox deleteCB = (CheckBox) holder.getView(R.id.delete_cb);
			deleteCB.setOnCheckedChangeListener(new TrainCheckedListener(this,
					position));

			if (activity.selectedMap.get(position) != null) {
				holder.setChecked(R.id.delete_cb,
						activity.selectedMap.get(position).booleanValue(),
						position);
			} else {
				activity.selectedMap.put(position, false);
				holder.setChecked(R.id.delete_cb, false, position);
			}

			holder.setVisible(R.id.delete_cb, activity.editMode);
			holder.setVisible(R.id.call_tech_imgBtn, !activity.editMode);

			holder.setVisible(R.id.orgnazition_tv, false);

			holder.setText(R.id.tech_price_tv, item.LowerPrice);

			ImageButton callImgBtn = (ImageButton) holder
					.getView(R.id.call_tech_imgBtn);
			// The selected state reflects only the school's contact phone, but a TrainCallListener
			// is attached in both cases.
			if (TextUtils.isEmpty(item.TrainSchoolContactPhone)) {
				callImgBtn.setSelected(false);
			} else {
				callImgBtn.setSelected(true);
			}
			callImgBtn.setOnClickListener(new TrainCallListener(this, item));
		}

		// 隐藏拨打电话按钮
		holder.getView(R.id.call_tech_imgBtn).setVisibility(View.GONE);
	}
}
