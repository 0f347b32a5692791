package com.drarivel.schome.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.DensityUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

/**
 * Binds certification rows, with a checkbox showing whether the card is valid.
 */
class CertificationListAdapter extends BaseListAdapter<TeacherDetailEntity.CertificationList> {
	final TechDetailActivity activity;

	CertificationListAdapter(TechDetailActivity activity, Context mContext, List mDatas, int itemLayoutId) {
		super(mContext, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder vh, TeacherDetailEntity.CertificationList data, int pos) {
		vh.setText(R.id.cer_auth_name, data.getCertificateName());
		// Only the value 1 counts as valid; any other value leaves the box unchecked.
		if(data.getIsValidCard() == 1L)
			vh.setChecked(R.id.tech_auto_id3, true, 0);
		else
			vh.setChecked(R.id.tech_auto_id3, false, 0);
		// the last item's divider spans the full width
		if(pos == activity.certificationList.size() - 1) {
			// The margin is set to 0 on the last row; other rows get the layout's 16dp back, so a
			// recycled view does not keep leftMargin 0.
			View view = vh.getView(R.id.tech_certificate_bottom_view);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
			layoutParams.leftMargin = 0;
			view.setLayoutParams(layoutParams);
		} else {
			View view = vh.getView(R.id.tech_certificate_bottom_view);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
			layoutParams.leftMargin = DensityUtils.dpToPx(activity, 16);
			view.setLayoutParams(layoutParams);
		}
	}
}
