/*
 * Binds the evaluation labels of UserCommentActivity to list rows. Each label shows as its name
 * with its count, and its selected state comes from its type.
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

class LabelAdapter extends BaseListAdapter<EvaluationLabelEntity> {

    final UserCommentActivity activity;

    LabelAdapter(UserCommentActivity userCommentActivity, Context context, List<EvaluationLabelEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.activity=userCommentActivity;
    }

    @Override
    public void convert(ViewHolder holder, EvaluationLabelEntity label, int position) {
       TextView labelTv = (TextView) holder.getView(R.id.comment_label_tv);
       // The cast needs the label TextView to sit directly in a LinearLayout; any other parent
       // type throws ClassCastException.
       LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelTv.getLayoutParams(); 
       // Even positions are aligned right and odd ones left: position 0 goes right, 1 goes left, 2
       // goes right.
       if(position%2 == 0){
           params.gravity = Gravity.RIGHT;
       }else{
           params.gravity = Gravity.LEFT;
       }
       labelTv.setLayoutParams(params);
       // For example, a label named Patient with count 3 shows as "Patient(3)".
       labelTv.setText(label.getEvaluationLabelName() + "(" +label.getEvaluationLabelCount() +")");
       // Type 1 sets the selected state and any other type clears it, so every row gets an
       // explicit value.
       if (label.getEvaluationLabelType() == 1) {
          labelTv.setSelected(true);
       } else {
           labelTv.setSelected(false);
       }
    }

}
