/*
 * Receives the teacher detail response for TechDetailActivity and fills the whole page from it.
 * The string is parsed with Gson through TeacherDetailTypeToken. The single data record becomes
 * the activity's teacherDetail and drives the certificate, course and parent lists, the header
 * texts, the collect state, and finally the fitted heights of the lists and view pager. All
 * results are stored on the activity, where the phone, parent comment and train school click
 * handlers later read them.
 */
package com.drarivel.schome.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

class TeacherDetailLoadListener implements Response.Listener {
    final TechDetailActivity activity;

    TeacherDetailLoadListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String.
        handleTeacherDetail((String)response);
    }

    /**
     * Parses the response and binds it to the activity's views. A null parse returns with no
     * change, and a failed status hides the loading view and shows the server's message.
     */
    public void handleTeacherDetail(String response) {
        LogUtils.log(response);
        Gson gson = new Gson();
        // The token keeps the generic argument, so getDataInfo().getSingleData() comes back typed
        // as TeacherDetailEntity.
        Type type = (new TeacherDetailTypeToken(this)).getType();
        ResponseEntity<TeacherDetailEntity> entity = gson.fromJson(response, type);
        if(entity == null)
            return;
        if(!entity.isStatusSuccess()) {
            System.out.println("fail");
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.showToast(entity.getMessage());
        } else {
            // The loader keeps its space, and the content is shown.
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.detailView.setVisibility(View.VISIBLE);
            activity.collectButton.setVisibility(View.VISIBLE);
            activity.teacherDetail = entity.getDataInfo().getSingleData();
            activity.certificationList = entity.getDataInfo().getSingleData().getCertificationList();
            List<TeacherDetailEntity.CourseList> courseList = entity.getDataInfo().getSingleData().getCourseList();
            // New lists are created on each response, so a second load does not add to the
            // previous split.
            activity.typeTwoCourses = new ArrayList();
            activity.orderCourses = new ArrayList();
            if(courseList != null && courseList.size() != 0) {
                for(int i = 0; i < courseList.size(); i++) {
                    TeacherDetailEntity.CourseList cl = courseList.get(i);
                    // Subject type 1 goes to orderCourses and type 2 to typeTwoCourses; any other
                    // type is left out of both.
                    if(cl.getSubjectType() == 1)
                        activity.orderCourses.add(cl);
                    else if(cl.getSubjectType() == 2)
                        activity.typeTwoCourses.add(cl);
                }

            }
            // A list's title is hidden (GONE) when the list is empty.
            if(activity.typeTwoCourses.size() == 0)
                activity.classTitleTv.setVisibility(View.GONE);
            if(activity.orderCourses.size() == 0)
                activity.courseTitleTv.setVisibility(View.GONE);
            activity.classAdapter.setItems(activity.typeTwoCourses);
            activity.courseAdapter.setItems(activity.orderCourses);
            activity.orderParentList = entity.getDataInfo().getSingleData().OrderParentList;
            // A missing parent list is replaced by an empty one, so setItems and the size check
            // get a list, and the no-parent hint is shown. An empty but non-null list does not
            // show that hint.
            if(activity.orderParentList == null) {
                activity.orderParentList = new ArrayList();
                activity.noParentTv.setVisibility(View.VISIBLE);
            }
            // The more button is shown only for 15 or more parents; with 14 or fewer its
            // visibility is left as it was.
            if(activity.orderParentList != null && activity.orderParentList.size() > 14)
                activity.moreMessageBtn.setVisibility(View.VISIBLE);
            activity.orderParentAdapter.setItems(activity.orderParentList);
            // With a training school code, the school name becomes a clickable link and the type
            // label is hidden. Otherwise the school row is hidden but keeps its space, and the
            // type label is shown.
            if(!TextUtils.isEmpty(activity.teacherDetail.getTrainSchoolCode())) {
                activity.organizeTv.setText(activity.teacherDetail.getTrainSchoolName());
                activity.organizeTv.setOnClickListener(new TrainSchoolClickListener(this));
                activity.teachTypeText.setVisibility(View.GONE);
            } else {
                activity.organizeLayout.setVisibility(View.INVISIBLE);
                activity.teachTypeText.setVisibility(View.VISIBLE);
            }
            // The teacher type id is matched against the shared type list; with several matches
            // the last one wins, and with none the label keeps its earlier text.
            List<TeachTypeEntity> teachType = App.getCommonInfo().getTeachType();
            for(int i = 0; i < teachType.size(); i++)
                if(teachType.get(i).getId() == activity.teacherDetail.getTeacherType())
                    activity.teachTypeText.setText(teachType.get(i).getTypeName());

            // Same URL rule as parent avatars: values starting with http load as is, anything else
            // is prefixed with SchomeApi.BASE_URL.
            if(activity.teacherDetail.getHeadImg() != null && activity.teacherDetail.getHeadImg().startsWith("http"))
                ImageLoader.getInstance().displayImage(activity.teacherDetail.getHeadImg(), activity.headImg);
            else
                ImageLoader.getInstance().displayImage(com.drarivel.schome.api.SchomeApi.BASE_URL + activity.teacherDetail.getHeadImg(), activity.headImg);
            if(TextUtils.isEmpty(activity.teacherDetail.getTeacherName()))
                activity.nameTv.setText("\u8BFE\u5802\u5BB6");
            else
                activity.nameTv.setText(activity.teacherDetail.getTeacherName());
            activity.idTv.setText(activity.formatString(R.string.tech_id, new Object[] {
                activity.teacherDetail.getTeacherCode()
            }));
            activity.favorableRateTv.setText("\u597D\u8BC4\u7387:" + activity.teacherDetail.getGoodRate() + "%");
            activity.trainCountText.setText("\u6210\u5355:" + activity.formatString("%s\u6B21", new Object[] {
                activity.teacherDetail.getTrainCount()
            }));
            // The text is read back from the view, so the span offsets line up with exactly what
            // is displayed. Index 4 is just past the four-character prefix, so for a rate of 98
            // the span covers "98".
            SpannableStringBuilder ssb = new SpannableStringBuilder(activity.favorableRateTv.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            ssb.setSpan(foregroundColorSpan, 4, 4 + String.valueOf(activity.teacherDetail.getGoodRate()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.favorableRateTv.setText(ssb);
            ssb = new SpannableStringBuilder(activity.trainCountText.getText().toString());
            // The train count span starts after the three-character prefix and covers the count
            // string's length. It reuses the same red span object as the rate text.
            ssb.setSpan(foregroundColorSpan, 3, 3 + activity.teacherDetail.getTrainCount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.trainCountText.setText(ssb);
            // The distance comes from MathUtils.round with 1, and any value above 99 shows as
            // ">99". The span after the three-character prefix covers exactly that text, e.g. 3
            // characters for ">99".
            float disFloat = MathUtils.round(activity.teacherDetail.getDistance(), 1).floatValue();
            String distance;
            if(disFloat > 99F)
                distance = ">99";
            else
                distance = String.valueOf(disFloat);
            activity.distanceText.setText("\u8DDD\u79BB:" + distance + "\u516C\u91CC");
            SpannableStringBuilder ssb1 = new SpannableStringBuilder(activity.distanceText.getText().toString());
            ssb1.setSpan(foregroundColorSpan, 3, 3 + distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.distanceText.setText(ssb1);
            if(!TextUtils.isEmpty(activity.teacherDetail.getIntroduction()))
                activity.descTv.setText(activity.teacherDetail.getIntroduction());
            // A null certificationList leaves the certificate adapter without new items.
            if(activity.certificationList != null)
                activity.certificateAdapter.setItems(activity.certificationList);
            activity.isCollected = entity.getDataInfo().getSingleData().getIsMyCollect();
            if(activity.isCollected)
                activity.collectButton.setSelected(true);
            else
                activity.collectButton.setSelected(false);
            // viewPagerY is the height from the pager's top edge to the bottom of the display. For
            // example, a 1920 px display with the pager at y 800 gives 1120.
            int location[] = new int[2];
            activity.viewPager.getLocationOnScreen(location);
            System.out.println("location[0]:" + location[0] + "location[1]:" + location[1]);
            android.util.DisplayMetrics dm = ScreenUtils.getDisplayMetrics(activity);
            int heightPixels = dm.heightPixels;
            System.out.println("heightPixels:" + heightPixels);
            activity.viewPagerY = heightPixels - location[1];
            System.out.println("mViewPagerlocation:" + activity.viewPagerY);
            // The four lists are fitted to their content first, then the pager is fitted to page 0
            // using viewPagerY; PageChangeListener repeats that pager fit for each selected page.
            ViewUtils.fitHeight(activity.orderParentListView);
            ViewUtils.fitHeight(activity.certificateListView);
            ViewUtils.fitHeight(activity.classListView);
            ViewUtils.fitHeight(activity.courseListView);
            ViewUtils.fitPageHeight(activity.viewPager, (View)activity.pageViews.get(0), activity.viewPagerY);
        }
    }
}
