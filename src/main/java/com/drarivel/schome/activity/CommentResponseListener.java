/*
 * Parses one page of comments from a Volley response for UserCommentActivity and merges it into
 * the activity's list. A refresh replaces the list and leaves the redraw to refreshListIfReady,
 * which LabelResponseListener also calls. A load-more appends to the list and redraws the adapter
 * at once. The paging fields advance on every successful page with a non-null list.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EvaluationEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

class CommentResponseListener implements Response.Listener<String> {

    final UserCommentActivity activity;
    private final boolean isRefresh;

    CommentResponseListener(UserCommentActivity userCommentActivity,boolean isRefresh) {
        activity=userCommentActivity;
        this.isRefresh=isRefresh;
    }

    @Override
    public void onResponse(String json) {
        parseResponse(json);
    }

    public void parseResponse(String json) {

        LogUtils.log(json);
        Gson gson = new Gson();
        // The TypeToken subclass keeps the full generic ResponseEntity<EvaluationEntity> type, so
        // Gson builds the nested list with the right element class.
        Type requestType = new CommentTypeToken(this).getType();
        ResponseEntity<EvaluationEntity> entity = gson.fromJson(json, requestType);

        // only a successful full refresh leaves the pull-to-refresh state to refreshListIfReady()
        boolean stopRefresh = true;
        if (entity != null) {
            if (entity.isStatusSuccess()) {
                List<EvaluationEntity> list = entity.getDataInfo().getListData();
                if (list != null) {
                    // pageSize receives the server's total page count, not an item count.
                    // currentPage moves up by one for each page received.
                    activity.pageSize = entity.getDataInfo().getPageInfo().getTotalPage();
                    activity.currentPage++;
                    activity.loading = true;
                    if (isRefresh) {
                        activity.evaluations = list;
                        activity.refreshListIfReady();
                        stopRefresh = false;
                    } else {
                        activity.evaluations.addAll(list);
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                stopRefresh = true;
                activity.showMessage(entity.getMessage());
            }
        }
        // The spinner is stopped here on a null entity, on a failed status, on a null list, and
        // after an append. Only a successful refresh skips this step.
        if (stopRefresh) {
            activity.commentListView.onRefreshComplete();
        }

    }

}
