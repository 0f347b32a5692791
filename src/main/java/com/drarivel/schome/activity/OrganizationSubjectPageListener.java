/*
 * Loads one page of the organization's course list. On success it records the total page count,
 * appends the page to classSubjects, rebinds and refreshes the adapter, and advances classPage. On
 * every reply, failed or not, it then recomputes the view heights and ends the pull-to-refresh, so
 * the list leaves its loading state.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class OrganizationSubjectPageListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    OrganizationSubjectPageListener(OrganizationActivity activity) {
        outer = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        ResponseEntity<TrainSchoolSubjectEntity> entity = new Gson()
                .fromJson(response, (new OrganizationSubjectResponseType(this)).getType());
        if (entity != null && entity.isStatusSuccess()) {
            outer.classPageSize = entity.getDataInfo().getPageInfo()
                    .getTotalPage();
            List<TrainSchoolSubjectEntity> list = entity.getDataInfo().getListData();
            if (list == null)
                list = new ArrayList<TrainSchoolSubjectEntity>();
            // Pages accumulate: if the first reply brings 10 subjects and the next brings 5,
            // classSubjects holds 15 and the adapter is rebound with all of them.
            outer.classSubjects.addAll(list);
            outer.classAdapter.setData(outer.classSubjects);
            outer.classAdapter.notifyDataSetChanged();
            // classPage only advances on a successful reply, so a failed reply leaves it
            // unchanged.
            outer.classPage = outer.classPage + 1;
        }
        outer.resetViewHeights();
        outer.classListView.onRefreshComplete();
    }
}
