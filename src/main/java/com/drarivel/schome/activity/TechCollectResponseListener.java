/*
 * Handles the reply to collecting a teacher in TechDetailActivity, parsed through
 * CollectIdTypeToken. On success it marks the teacher as collected, selects the collect button and
 * stores the returned collect id on the teacher detail. A failed reply shows the server message
 * instead.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;

import java.lang.reflect.Type;

class TechCollectResponseListener implements Response.Listener<String> {

    final TechDetailActivity activity;

    TechCollectResponseListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        handleCollectResponse(s);
    }

    //处理收藏教师的相应
    public void handleCollectResponse(String response) {
        Gson gson = new Gson();
        Type type = new CollectIdTypeToken(this).getType();
        ResponseEntity<Long> res = gson.fromJson(response, type);
        // A null parse skips both branches, so nothing changes and no toast appears.
        if (res != null) {
            if (res.isStatusSuccess()) {
                activity.showToast("收藏成功");
                activity.isCollected = true;
                activity.collectButton.setSelected(true);
                Long collectId = res.getDataInfo().getSingleData();
                activity.teacherDetail.setCollectId(collectId);
            }else {
                activity.showToast(res.getMessage());
            }
        }
    }
}
