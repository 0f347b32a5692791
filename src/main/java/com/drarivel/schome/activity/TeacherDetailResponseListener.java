/*
 * Fills a teacher's type label and avatar in OrderDetailActivity from a teacher-detail reply. The
 * two views are captured at construction, so each request writes into the views it was built for.
 * The type name comes from a linear search of App's cached teach types. The avatar URL gets
 * BASE_URL in front unless it starts with http. A null parse or failure status changes nothing.
 */
package com.drarivel.schome.activity;

import android.widget.TextView;

import com.android.volley.Response;
import com.drarivel.schome.api.SchomeApi;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeachTypeEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.CircleImageView;

import java.util.List;

class TeacherDetailResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;
    private final TextView typeView;
    private final CircleImageView headImageView;

    TeacherDetailResponseListener(OrderDetailActivity activity, TextView typeView,
            CircleImageView headImageView) {
        this.activity = activity;
        this.typeView = typeView;
        this.headImageView = headImageView;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        ResponseEntity<TeacherDetailEntity> responseEntity = new Gson().fromJson(response,
                new TeacherDetailResponseType(this).getType());
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            TeacherDetailEntity teacher = responseEntity.getDataInfo().getSingleData();
            // The cached teach-type list, whose ids are matched against the teacher's type.
            List<TeachTypeEntity> teachTypes = App.getCommonInfo().getTeachType();
            // The first type whose id equals getTeacherType() wins, and if none match, typeView
            // keeps its earlier text. For example, with ids 1, 2 and 3 and a teacher type of 2,
            // the second name is set and the loop stops.
            for (int i = 0; i < teachTypes.size(); i++)
                if (teachTypes.get(i).getId() == teacher
                        .getTeacherType()) {
                    typeView.setText(teachTypes.get(i).getTypeName());
                    break;
                }

            if (teacher.getHeadImg() != null && teacher.getHeadImg()
                    .startsWith("http")) {
                ImageLoader.getInstance().displayImage(teacher.getHeadImg(), headImageView);
                return;
            } else {
                // A relative path such as "head/7.jpg" becomes BASE_URL + "head/7.jpg". A null
                // head image also reaches this branch and is concatenated as the text null.
                ImageLoader.getInstance().displayImage(SchomeApi.BASE_URL
                        + teacher.getHeadImg(), headImageView);
                return;
            }
        } else {
            return;
        }
    }
}
