package com.drarivel.schome.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeachTypeEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.MathUtils;
import com.drarivel.schome.utils.ScreenUtils;
import com.drarivel.schome.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Volley success callback for the teacher-detail request; it fills every section of
 * TechDetailActivity from a single response.
 */
class TeacherDetailLoadListener implements Response.Listener {
    final TechDetailActivity activity;

    TeacherDetailLoadListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Volley hands the body over as Object; this listener expects the raw JSON string.
     */
    @Override
    public void onResponse(Object response) {
        handleTeacherDetail((String)response);
    }

    /**
     * Parses the response and binds it to the activity's views. A null parse returns with no
     * change, and a failed status hides the loading view and shows the server's message.
     */
    public void handleTeacherDetail(String response) {
        LogUtils.log(response);
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic ResponseEntity<TeacherDetailEntity> type, so
        // Gson can build the nested data object.
        Type type = (new TeacherDetailTypeToken(this)).getType();
        ResponseEntity entity = (ResponseEntity)gson.fromJson(response, type);
        if(entity == null)
            return;
        if(!entity.isStatusSuccess()) {
            System.out.println("fail");
            activity.progressBar.setVisibility(4);
            activity.showToast(entity.getMessage());
        } else {
            // Visibility values are Android constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
            // The loader keeps its space, and the content is shown.
            activity.progressBar.setVisibility(4);
            activity.detailView.setVisibility(0);
            activity.collectButton.setVisibility(0);
            activity.teacherDetail = (TeacherDetailEntity)(entity.getDataInfo().getSingleData());
            activity.certificationList = ((TeacherDetailEntity)(entity.getDataInfo().getSingleData())).getCertificationList();
            List courseList = ((TeacherDetailEntity)(entity.getDataInfo().getSingleData())).getCourseList();
            // Both lists are rebuilt on every response, so a reload never keeps stale courses.
            activity.typeTwoCourses = new ArrayList();
            activity.orderCourses = new ArrayList();
            if(courseList != null && courseList.size() != 0) {
                for(int i = 0; i < courseList.size(); i++) {
                    TeacherDetailEntity.CourseList cl = (TeacherDetailEntity.CourseList)courseList.get(i);
                    // Courses with a subject type other than 1 or 2 are dropped from both lists.
                    if(cl.getSubjectType() == 1)
                        activity.orderCourses.add(cl);
                    else if(cl.getSubjectType() == 2)
                        activity.typeTwoCourses.add(cl);
                }

            }
            // A list's title is hidden (GONE) when the list is empty.
            if(activity.typeTwoCourses.size() == 0)
                activity.classTitleTv.setVisibility(8);
            if(activity.orderCourses.size() == 0)
                activity.courseTitleTv.setVisibility(8);
            activity.classAdapter.setItems(activity.typeTwoCourses);
            activity.courseAdapter.setItems(activity.orderCourses);
            activity.orderParentList = ((TeacherDetailEntity)(entity.getDataInfo().getSingleData())).OrderParentList;
            // A null parent list becomes an empty list, so the adapter never gets null, and the
            // empty placeholder is shown.
            if(activity.orderParentList == null) {
                activity.orderParentList = new ArrayList();
                activity.noParentTv.setVisibility(0);
            }
            // The "more" button appears only when there are more than 14 parents, for example 15
            // or more.
            if(activity.orderParentList != null && activity.orderParentList.size() > 14)
                activity.moreMessageBtn.setVisibility(0);
            activity.orderParentAdapter.setItems(activity.orderParentList);
            // A teacher with a training-school code shows the school name as a link instead of the
            // teach type. Without a code, the label is hidden but keeps its space.
            if(!TextUtils.isEmpty(activity.teacherDetail.getTrainSchoolCode())) {
                activity.organizeTv.setText(activity.teacherDetail.getTrainSchoolName());
                activity.organizeTv.setOnClickListener(new TrainSchoolClickListener(this));
                activity.teachTypeText.setVisibility(8);
            } else {
                activity.organizeLayout.setVisibility(4);
                activity.teachTypeText.setVisibility(0);
            }
            List teachType = App.getCommonInfo().getTeachType();
            // This is a linear lookup of the type name by id. If no id matches, the text keeps its
            // previous value. If several match, the last match wins.
            for(int i = 0; i < teachType.size(); i++)
                if(((TeachTypeEntity)teachType.get(i)).getId() == activity.teacherDetail.getTeacherType())
                    activity.teachTypeText.setText(((TeachTypeEntity)teachType.get(i)).getTypeName());

            // Absolute URLs are used as they are. Anything else, including null, is appended to
            // the fixed host prefix.
            if(activity.teacherDetail.getHeadImg() != null && activity.teacherDetail.getHeadImg().startsWith("http"))
                ImageLoader.getInstance().displayImage(activity.teacherDetail.getHeadImg(), activity.headImg);
            else
                ImageLoader.getInstance().displayImage((new StringBuilder()).append(com.drarivel.schome.api.SchomeApi.BASE_URL).append(activity.teacherDetail.getHeadImg()).toString(), activity.headImg);
            if(TextUtils.isEmpty(activity.teacherDetail.getTeacherName()))
                activity.nameTv.setText("\u8BFE\u5802\u5BB6");
            else
                activity.nameTv.setText(activity.teacherDetail.getTeacherName());
            // The numbered string resource is formatted with the teacher code.
            activity.idTv.setText(activity.formatString(R.string.tech_id, new Object[] {
                activity.teacherDetail.getTeacherCode()
            }));
            activity.favorableRateTv.setText((new StringBuilder("\u597D\u8BC4\u7387:")).append(activity.teacherDetail.getGoodRate()).append("%").toString());
            activity.trainCountText.setText((new StringBuilder("\u6210\u5355:")).append(activity.formatString("%s\u6B21", new Object[] {
                activity.teacherDetail.getTrainCount()
            })).toString());
            // The text is read back from the view, so the span offsets line up with exactly what
            // is displayed. Index 4 is just past the four-character prefix, so for a rate of 98
            // the span covers "98". Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            SpannableStringBuilder ssb = new SpannableStringBuilder(activity.favorableRateTv.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            ssb.setSpan(foregroundColorSpan, 4, 4 + String.valueOf(activity.teacherDetail.getGoodRate()).length(), 33);
            activity.favorableRateTv.setText(ssb);
            ssb = new SpannableStringBuilder(activity.trainCountText.getText().toString());
            // Offset 3 skips the three-character prefix. This assumes the train count is a
            // non-null String.
            ssb.setSpan(foregroundColorSpan, 3, 3 + activity.teacherDetail.getTrainCount().length(), 33);
            activity.trainCountText.setText(ssb);
            // The distance is rounded to one decimal place, and anything above 99 shows as ">99".
            // For example, 3.46 becomes "3.5".
            float disFloat = MathUtils.round(activity.teacherDetail.getDistance(), 1).floatValue();
            String distance;
            if(disFloat > 99F)
                distance = ">99";
            else
                distance = (new StringBuilder(String.valueOf(disFloat))).toString();
            activity.distanceText.setText((new StringBuilder("\u8DDD\u79BB:")).append(distance).append("\u516C\u91CC").toString());
            SpannableStringBuilder ssb1 = new SpannableStringBuilder(activity.distanceText.getText().toString());
            // The same red span object is reused here. Its range covers the distance text after
            // the three-character prefix.
            ssb1.setSpan(foregroundColorSpan, 3, 3 + distance.length(), 33);
            activity.distanceText.setText(ssb1);
            if(!TextUtils.isEmpty(activity.teacherDetail.getIntroduction()))
                activity.descTv.setText((new StringBuilder(String.valueOf(activity.teacherDetail.getIntroduction()))).toString());
            if(activity.certificationList != null)
                activity.certificateAdapter.setItems(activity.certificationList);
            // The collect button's selected state mirrors the server's flag, and the
            // cancel-collect listener later clears it.
            activity.isCollected = ((TeacherDetailEntity)(entity.getDataInfo().getSingleData())).getIsMyCollect();
            if(activity.isCollected)
                activity.collectButton.setSelected(true);
            else
                activity.collectButton.setSelected(false);
            // The pager height is the screen height minus the tab container's on-screen Y
            // position. For example, 1920 - 600 gives 1320.
            int location[] = new int[2];
            activity.viewPager.getLocationOnScreen(location);
            System.out.println((new StringBuilder("location[0]:")).append(location[0]).append("location[1]:").append(location[1]).toString());
            android.util.DisplayMetrics dm = ScreenUtils.getDisplayMetrics(activity);
            int heightPixels = dm.heightPixels;
            System.out.println((new StringBuilder("heightPixels:")).append(heightPixels).toString());
            activity.viewPagerY = heightPixels - location[1];
            System.out.println((new StringBuilder("mViewPagerlocation:")).append(activity.viewPagerY).toString());
            ViewUtils.fitHeight(activity.orderParentListView);
            ViewUtils.fitHeight(activity.certificateListView);
            ViewUtils.fitHeight(activity.classListView);
            ViewUtils.fitHeight(activity.courseListView);
            // The first page is sized now. PageChangeListener resizes the pager on each page
            // switch using the same viewPagerY.
            ViewUtils.fitPageHeight(activity.viewPager, (View)activity.pageViews.get(0), activity.viewPagerY);
        }
    }
}
