/*
 * Binds each parent who used a teacher to a list row with an avatar, a name, a chat button and a
 * state button. The button listeners are built around the row's entity and reach the activity back
 * through this adapter.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class TeacherParentAdapter extends BaseListAdapter<TeacherDetailEntity.OrderParentList> {

    final UseTeachPatriarchActivity activity;

    TeacherParentAdapter(UseTeachPatriarchActivity activity,Context context, List<TeacherDetailEntity.OrderParentList> list, int layoutId) {
        super(context, list, layoutId);
        this.activity=activity;
    }

    @Override
    public void convert(ViewHolder holder, TeacherDetailEntity.OrderParentList parent, int position) {
        // HeadUrl values starting with http are loaded as they are. Anything else is appended to
        // BASE_URL, and a null HeadUrl also takes this branch, becoming BASE_URL followed by the
        // text "null".
        if(parent.HeadUrl != null && parent.HeadUrl.startsWith("http")){
            holder.setImageUrl(R.id.item_parent_iv, parent.HeadUrl);
        }else{
            holder.setImageUrl(R.id.item_parent_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + parent.HeadUrl);
        }
        // An empty or null name falls back to a fixed placeholder label.
        if(TextUtils.isEmpty(parent.Name)){
            holder.setText(R.id.item_parent_name_tv, "示例学堂");
        }else{
            holder.setText(R.id.item_parent_name_tv, parent.Name);
        }
        // The chat button is hidden on the logged-in user's own row. INVISIBLE keeps the button's
        // space in the layout.
        if(App.getCurrentUser()!=null&&App.getCurrentUser().getId()==parent.Id){
            holder.getView(R.id.item_talk_btn).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.item_talk_btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_talk_btn).setOnClickListener(new ChatClickListener(this, parent));
        }

        // Both branches make the button visible. With no evaluations, the listener is set to null,
        // so the button only shows an in-progress label and does nothing when tapped.
        Button stateBtn = (Button) holder.getView(R.id.item_state_btn);
        if(parent.OrderEvaluationCount > 0){
            stateBtn.setVisibility(View.VISIBLE);
            stateBtn.setText("TA的评价");
            stateBtn.setOnClickListener(new CommentClickListener(this, parent));
        }else{
            stateBtn.setVisibility(View.VISIBLE);
            stateBtn.setText("进行中");
            stateBtn.setOnClickListener(null);
        }
    }
}
