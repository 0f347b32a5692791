/*
 * Binds one order row from the order entity's public fields, with fixed fallback texts for a
 * missing course or teacher name.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.view.View;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.utils.DateUtils;
import com.drarivel.schome.utils.MathUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class OrderListAdapter extends BaseListAdapter<MyOrderEntity> {
	final MyOrderActivity activity;
	OrderListAdapter(MyOrderActivity activity, Context context, List<MyOrderEntity> data,
			int layoutId) {
		super(context, data, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, MyOrderEntity item, int position) {
		// Only SubjectType 2 shows the class icon; INVISIBLE keeps its space, so the row layout
		// does not shift.
		holder.getView(R.id.class_iv).setVisibility(item.SubjectType==2 ? View.VISIBLE : View.INVISIBLE);
		if (item.GradeCourseName == null) {
			holder.setText(R.id.course_tv, "未知课程");
		} else {
			// Pipe characters are stripped from the course name, e.g. "Math|Grade 3" shows as
			// "MathGrade 3".
			holder.setText(R.id.course_tv, item.GradeCourseName.replace("|", ""));
		}
		// The total is OrderBalance plus TaskReward rounded to two places, e.g. "100.1" and "20.2" give ￥120.3.
		holder.setText(R.id.money_tv, "总金额：￥" + MathUtils.round(Double.valueOf(item.OrderBalance) + Double.valueOf(item.TaskReward), 2) + " 元");
		holder.setText(R.id.teacher_tv, "任课老师：" + (item.TeacherName == null ? "点石老师" : item.TeacherName));
		// A positive TaskId marks a task order and picks the task icon; zero or a negative value
		// uses the normal icon.
		if(item.TaskId>0){
			holder.setImageResource(R.id.item_order_iv, R.drawable.ic_task_item);
		}else{
			holder.setImageResource(R.id.item_order_iv, R.drawable.ic_normal);
		}
		
		holder.setText(R.id.date_tv, DateUtils.format(item.CreateDatetime));
		// A positive count of lessons awaiting confirmation replaces the status text, e.g. 3 shows
		// the number 3 followed by a fixed suffix.
		if(item.CofirmCourseValue>0){
			holder.setText(R.id.info_tv1, item.CofirmCourseValue+"课次待确认");
		}else{
			holder.setText(R.id.info_tv1, item.getStatusStr());
		}
	}

	
}
