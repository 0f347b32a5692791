/*
 * Handles one page of the organization's teacher list. On success it stores the total page count
 * in techPageSize, gives the page to techAdapter and advances techPage. Heights are reset and the
 * refresh view completed on every reply, successful or not.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class OrganizationTeacherPageListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    OrganizationTeacherPageListener(OrganizationActivity activity) {
        outer = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        ResponseEntity<TeacherEntity> entity = new Gson()
                .fromJson(response, (new TeacherResponseToken(this)).getType());
        if (entity != null && entity.isStatusSuccess()) {
            outer.techPageSize = entity.getDataInfo().getPageInfo()
                    .getTotalPage();
            List<TeacherEntity> list = entity.getDataInfo().getListData();
            if (list == null)
                list = new ArrayList<TeacherEntity>();
            // later pages are appended, the first page replaces the list
            if (outer.techPage > outer.firstPage)
                outer.techAdapter.addData(list);
            else
                outer.techAdapter.setData(list);
            // For example, with firstPage 1, the first reply (techPage 1) replaces the adapter
            // data and moves techPage to 2, so the next reply appends.
            outer.techPage = outer.techPage + 1;
        }
        outer.resetViewHeights();
        outer.techListView.onRefreshComplete();
    }
}
