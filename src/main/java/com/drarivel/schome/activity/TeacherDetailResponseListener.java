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

/**
 * Fills in a teacher's type label and avatar from a teacher detail response.
 */
class TeacherDetailResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;
    private final TextView typeView;
    private final CircleImageView headImageView;

    TeacherDetailResponseListener(OrderDetailActivity orderdetailactivity, TextView textview,
            CircleImageView circleimageview) {
        outer = orderdetailactivity;
        typeView = textview;
        headImageView = circleimageview;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        // A null result from Gson (empty body) or a failed status leaves the views unchanged.
        Object responseentity = (ResponseEntity) (new Gson()).fromJson(s,
                (new TeacherDetailResponseType(this)).getType());
        if (responseentity != null && ((ResponseEntity) (responseentity)).isStatusSuccess()) {
            TeacherDetailEntity teacherdetailentity = (TeacherDetailEntity) (
                    (ResponseEntity) (responseentity)).getDataInfo().getSingleData();
            // The variable is reused for the cached teach-type list, whose ids are matched against
            // the teacher's type.
            responseentity = App.getCommonInfo().getTeachType();
            for (int ii = 0; ii < ((List) (responseentity)).size(); ii++)
                if (((TeachTypeEntity) ((List) (responseentity)).get(ii)).getId() == teacherdetailentity
                        .getTeacherType()) {
                    typeView.setText(((TeachTypeEntity) ((List) (responseentity)).get(ii)).getTypeName());
                    // The first matching id wins; if no id matches, the label keeps its previous
                    // text.
                    break;
                }

            // Absolute URLs are used as is, and relative paths are prefixed with the image host. A
            // null path also takes the prefixed branch and appends the text "null".
            if (teacherdetailentity.getHeadImg() != null && teacherdetailentity.getHeadImg()
                    .startsWith("http")) {
                ImageLoader.getInstance().displayImage(teacherdetailentity.getHeadImg(), headImageView);
                return;
            } else {
                ImageLoader.getInstance().displayImage((new StringBuilder()).append(SchomeApi.BASE_URL)
                        .append(teacherdetailentity.getHeadImg()).toString(), headImageView);
                return;
            }
        } else {
            return;
        }
    }
}
