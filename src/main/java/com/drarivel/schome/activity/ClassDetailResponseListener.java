/*
 * Volley listener for the class detail request. It logs the raw JSON and parses it with Gson into
 * a response wrapper holding a ClassDetailEntity. On success it stores the entity on
 * ClassDetailActivity and fills its text fields; on failure it shows the server message. In both
 * cases it shows the scroll view and hides the progress bar, but only when parsing gave a non-null
 * result.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.MathUtils;

/**
 * 获取课程详情回调
 */
class ClassDetailResponseListener implements Response.Listener<String> {
  final ClassDetailActivity activity;

  ClassDetailResponseListener(ClassDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response) {
    this.handleClassDetailResponse(response);
  }

  public void handleClassDetailResponse(String data) {
    LogUtils.log(data);
    Gson gson = new Gson();
    ResponseEntity<ClassDetailEntity> dataList = gson.fromJson(data, new ClassDetailResponseType(this).getType());
    // Gson returns null for an empty body, so that case leaves the progress bar showing and the
    // content hidden.
    if (dataList != null) {
        if (dataList.isStatusSuccess()) {
            activity.classEntity = dataList.DataInfo.getSingleData();
            // Every "|" is removed from the full name before the class name is added; a missing full
            // name leaves the class name alone.
            activity.courseNameText.setText((activity.classEntity.TeachFullName == null ? "" : activity.classEntity.TeachFullName.replace("|","")) + activity.classEntity.TeachClassName);
            activity.courseHourText.setText(activity.classEntity.CourseValues + "课次");
            // Progress reads taught over total, so 3 lessons taught of 10 gives "3/10课次".
            activity.courseProgressText.setText(activity.classEntity.TeachCourseCount + "/" + activity.classEntity.CourseValues + "课次");
            activity.totalFeeText.setText(String.valueOf(MathUtils.round(activity.classEntity.TotalAmount,2)));
            activity.endTimeText.setText(activity.classEntity.StrEnterCloseDate);
            activity.startTimeText.setText(activity.classEntity.StrClassStartDate);
            activity.peopleAmountText.setText(activity.classEntity.EnterClassNumber + "/" + activity.classEntity.ClassNumber + "人");
            // Only PaymentMode 2 shows the one-time payment text; every other value shows the
            // per-lesson confirmation text.
            activity.paymentModeText.setText(activity.classEntity.PaymentMode == 2 ? "一次性付款" :"课次确认付款");
            activity.teachPlaceText.setText(activity.classEntity.TeachAddress);
            activity.techPlanText.setText(activity.classEntity.TeachPlan);
        }else {
            activity.showToast(dataList.getMessage());
        }
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
  }
}
