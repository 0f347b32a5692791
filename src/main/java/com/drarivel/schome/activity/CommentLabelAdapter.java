/*
 * List adapter for the label rows of the parent comment screen. Rows alternate between right and
 * left alignment, show the label name with its count in brackets, and are drawn as selected when
 * the label type is 1.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class CommentLabelAdapter extends BaseListAdapter<EvaluationLabelEntity> {
	@Override
	public void convert(ViewHolder helper, EvaluationLabelEntity item, int position) {
		TextView labelTv = (TextView) helper.getView(R.id.comment_label_tv);
    	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) labelTv.getLayoutParams();
    	// Consecutive labels zig-zag: position 0 goes right, 1 left, 2 right, and so on.
    	if (position % 2 == 0) {
    		lp.gravity = Gravity.RIGHT;
    	} else {
    		lp.gravity = Gravity.LEFT;
    	}
    	labelTv.setLayoutParams(lp);
    	// For example, a label named Quiet with a count of 12 reads Quiet(12).
    	labelTv.setText(item.getEvaluationLabelName() + "(" + item.getEvaluationLabelCount() + ")");
    	// The selected state is set on both branches because a row view may be reused, and an
    	// unset flag would keep the previous label's state.
    	if (item.getEvaluationLabelType() == 1) {
    		labelTv.setSelected(true);
    	} else {
    		labelTv.setSelected(false);
    	}
	}

	final ParentUserCommentActivity activity;

	CommentLabelAdapter(ParentUserCommentActivity activity,
			Context context, List<EvaluationLabelEntity> list, int i) {
		super(context, list, i);
		this.activity = activity;
	}

}
