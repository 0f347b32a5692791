package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the organization's teachers into the teacher list.
 */
class OrganizationSubjectNextPageListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    OrganizationSubjectNextPageListener(OrganizationActivity organizationactivity) {
        outer = organizationactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        Object responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new TeacherResponseToken(this)).getType());
        if (responseentity != null && ((ResponseEntity) (responseentity)).isStatusSuccess()) {
            // The total page count from the server bounds further paging.
            outer.techPageSize = ((ResponseEntity) (responseentity)).getDataInfo().getPageInfo()
                    .getTotalPage();
            List list = ((ResponseEntity) (responseentity)).getDataInfo().getListData();
            if (list == null)
                list = new ArrayList<TeacherEntity>();
            // later pages are appended, the first page replaces the list
            if (outer.techPage > outer.firstPage)
                outer.techAdapter.addData(list);
            else
                outer.techAdapter.setData(list);
            // The counter advances even when the page is empty.
            outer.techPage = outer.techPage + 1;
        }
        // Layout reset and refresh completion run on every outcome, so the spinner always stops.
        outer.resetViewHeights();
        outer.techListView.onRefreshComplete();
    }
}
