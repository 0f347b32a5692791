package com.drarivel.schome.activity;

import android.os.Bundle;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.EvaluationLabelEntity;

import java.util.List;

/**
 * All evaluations of the teacher in "KEY_TEACHER_CODE": the parent review screen without the
 * parent filter, so labels and comments come from getEvaluationLabels and getEvaluations.
 */
public class UserCommentActivity extends ParentUserCommentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so it replaces any refresh listener attached there.
        commentListView.setOnRefreshListener(new UserCommentRefreshListener(this));
    }

    void refresh(boolean isRefresh) {
        loadComments(isRefresh);
    }

    @Override
    void requestComments(boolean isRefresh) {
        // Comments are requested by page and teacherCode only, with no parent filter.
        SchomeApi.getEvaluations(currentPage, teacherCode,
                new CommentResponseListener(this, isRefresh), this);
    }

    @Override
    void requestLabels() {
        // Labels depend only on teacherCode, not on the page.
        SchomeApi.getEvaluationLabels(teacherCode, new LabelResponseListener(this), this);
    }

    void showLabels(List<EvaluationLabelEntity> labels) {
        // Each call builds a new adapter from the given list.
        labelAdapter = new LabelAdapter(this, this, labels, R.layout.grid_item_user_comment_label);
    }
}
