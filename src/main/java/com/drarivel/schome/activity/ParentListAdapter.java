/*
 * Fills each row of the parent list on the teacher detail page with an avatar, a name, a chat
 * button and a state button. It attaches ParentChatClickListener and ParentCommentClickListener,
 * each bound to that row's data.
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

class ParentListAdapter extends BaseListAdapter<TeacherDetailEntity.OrderParentList> {
	final TechDetailActivity activity;

	ParentListAdapter(TechDetailActivity activity, Context ctx, List datas, int layoutId) {
		super(ctx, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder vh, TeacherDetailEntity.OrderParentList data, int pos) {
		// A URL already starting with http is used as is; anything else, null included, is
		// appended to SchomeApi.BASE_URL, so a null HeadUrl becomes the base URL followed by
		// "null".
		if(data.HeadUrl != null && data.HeadUrl.startsWith("http"))
			vh.setImageUrl(R.id.item_parent_iv, data.HeadUrl);
		else
			vh.setImageUrl(R.id.item_parent_iv, com.drarivel.schome.api.SchomeApi.BASE_URL + data.HeadUrl);
		if(TextUtils.isEmpty(data.Name))
			vh.setText(R.id.item_parent_name_tv, "\u8BFE\u5802\u5BB6");
		else
			vh.setText(R.id.item_parent_name_tv, data.Name);
		// On the signed-in user's own row the chat button is made INVISIBLE, keeping its space.
		// Other rows show it again because views are recycled.
		if(App.getCurrentUser() != null && App.getCurrentUser().getId() == data.Id)
			vh.getView(R.id.item_talk_btn).setVisibility(View.INVISIBLE);
		else {
			vh.getView(R.id.item_talk_btn).setVisibility(View.VISIBLE);
			vh.getView(R.id.item_talk_btn).setOnClickListener(new ParentChatClickListener(this, data));
		}
		Button stateBtn = (Button)vh.getView(R.id.item_state_btn);
		// Without evaluations the click listener is set to null, so a recycled row does not keep a
		// previous parent's handler.
		if(data.OrderEvaluationCount > 0) {
			stateBtn.setVisibility(View.VISIBLE);
			stateBtn.setText("TA\u7684\u8BC4\u4EF7");
			stateBtn.setOnClickListener(new ParentCommentClickListener(this, data));
		} else {
			stateBtn.setVisibility(View.VISIBLE);
			stateBtn.setText("\u8FDB\u884C\u4E2D");
			stateBtn.setOnClickListener(null);
		}
	}
}
