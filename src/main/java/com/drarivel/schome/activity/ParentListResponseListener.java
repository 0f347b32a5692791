/*
 * Parses one page of parents for a teacher from a Volley response for UseTeachPatriarchActivity
 * and loads it into the adapter, replacing the data on refresh and appending otherwise. The
 * refresh spinner is stopped before the result is checked, so null or failed responses stop it
 * too.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

class ParentListResponseListener implements Response.Listener<String> {

    final UseTeachPatriarchActivity activity;
    private final boolean isRefresh;
    
    ParentListResponseListener(UseTeachPatriarchActivity activity,boolean isRefresh) {
        this.activity=activity;
        this.isRefresh=isRefresh;
    }

    @Override
    public void onResponse(String json) {
        parseResponse(json);
    }

    public void parseResponse(String json) {

        LogUtils.log(json);
        Gson gson = new Gson();
        Type requestType = new ParentListTypeToken(this).getType();
        ResponseEntity<TeacherDetailEntity.OrderParentList> resultEntity = gson.fromJson(json, requestType);

        activity.stopRefresh();
        if (resultEntity != null && resultEntity.isStatusSuccess()) {
            // A successful response must carry a non-null list, because size() is called on it
            // directly.
            List<TeacherDetailEntity.OrderParentList> list = resultEntity.getDataInfo().getListData();
            // An empty page empties a refreshed list and leaves pageLimit and nextPage unchanged.
            if (list.size() == 0) {
                if (isRefresh) activity.orderAdapter.clear();
                return;
            }
            // pageLimit stores the server's total page count, and nextPage moves up by one for
            // each non-empty page received.
            activity.pageLimit = resultEntity.getDataInfo().getPageInfo().getTotalPage();
            activity.nextPage++;
            if (isRefresh) {
                activity.orderAdapter.setData(list);
            } else {
                activity.orderAdapter.addData(list);
            }
        }
        LogUtils.log(json);

    }

}
