/*
 * Binds each course row in TechDetailActivity's class list. A row shows the name, a
 * session/size/start summary, the total amount, the address and an enrolled/capacity count. An
 * optional tag's visibility depends on the insert type, and the state button is disabled when the
 * class is full.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class ClassListAdapter extends BaseListAdapter<TeacherDetailEntity.CourseList> {
	final TechDetailActivity activity;

	ClassListAdapter(TechDetailActivity activity, Context ctx, List datas, int layoutId) {
		super(ctx, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder vh, TeacherDetailEntity.CourseList data, int pos) {
		// Any pipe characters in the full name are removed before the class name is appended.
		vh.setText(R.id.class_list_item_subjectname, data.getTeachFullName().replace("|", "") + data.getTeachClassName());
		// Only the text before the first 'T' is shown, so a date-and-time value keeps just its
		// date part, and a value with no 'T' is shown whole.
		String subStr[] = data.getClassStartDate().split("T");
		vh.setText(R.id.class_list_item_entity, data.getCourseValues() + "\u8BFE\u6B21|" + data.getClassNumber() + "\u4EBA\u73ED|" + subStr[0] + "\u5F00\u8BFE");
		vh.setText(R.id.class_list_item_allprice, "\uFFE5" + data.getTotalAmount());
		vh.setText(R.id.class_list_item_address, data.getTeachAddress());
		vh.setText(R.id.class_list_item_remainder, "\u5269\u4E0B\u540D\u989D\uFF1A" + data.getEnterClassNumber() + "/" + data.getClassNumber());
		// Type 1 hides the tag (its text is still set to the address), types 2 and 3 show it with
		// fixed text, and any other value hides it; each branch sets visibility because rows are
		// recycled.
		if(data.getInsertClassType() == 1) {
			vh.getView(R.id.class_list_item_tool).setVisibility(View.GONE);
			vh.setText(R.id.class_list_item_tool, data.getTeachAddress());
		} else if(data.getInsertClassType() == 2) {
			vh.getView(R.id.class_list_item_tool).setVisibility(View.VISIBLE);
			vh.setText(R.id.class_list_item_tool, "\u968F\u65F6\u53EF\u62A5");
		} else if(data.getInsertClassType() == 3) {
			vh.getView(R.id.class_list_item_tool).setVisibility(View.VISIBLE);
			vh.setText(R.id.class_list_item_tool, "\u5269\u4F59\u8BFE\u6B21");
		} else {
			vh.getView(R.id.class_list_item_tool).setVisibility(View.GONE);
		}
		TextView stateBtn = (TextView)vh.getView(R.id.class_list_item_state);
		// The button is disabled only when the enrolled count equals the capacity exactly, e.g. 20
		// of 20; 19 of 20 keeps it enabled.
		if(data.getEnterClassNumber() == data.getClassNumber()) {
			stateBtn.setText("\u540D\u989D\u5DF2\u6EE1");
			stateBtn.setEnabled(false);
		} else {
			stateBtn.setText("\u7ACB\u5373\u62A5\u540D");
			stateBtn.setEnabled(true);
		}
	}
}
