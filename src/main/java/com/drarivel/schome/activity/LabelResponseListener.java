/*
 * Parses the evaluation label list for UserCommentActivity, shows the labels and then calls
 * refreshListIfReady, the same hook the comment listener uses after a refresh. On a failed status
 * it shows the server's message. A null entity or a null list changes nothing.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

class LabelResponseListener implements Response.Listener<String> {

    final UserCommentActivity activity;
    LabelResponseListener(UserCommentActivity userCommentActivity) {
        activity=userCommentActivity;
    }

    @Override
    public void onResponse(String json) {

        parseResponse(json);
    }

    public void parseResponse(String json) {

        LogUtils.log(json);
        Gson gson = new Gson();
        // LabelTypeToken keeps the generic element type, so the parsed list holds
        // EvaluationLabelEntity objects.
        Type requestType = new LabelTypeToken(this).getType();
        ResponseEntity<EvaluationLabelEntity> entity = gson.fromJson(json,
                requestType);

        if (entity != null) {
            if (entity.isStatusSuccess()) {
                List<EvaluationLabelEntity> list = entity.getDataInfo()
                        .getListData();
                if (list != null) {
                    activity.noMoreData = true;
                    activity.showLabels(list);
                    activity.refreshListIfReady();
                }
            } else {
                activity.showMessage(entity.getMessage());
            }
        }
    }
}
