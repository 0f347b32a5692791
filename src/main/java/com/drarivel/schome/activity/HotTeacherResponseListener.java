/*
 * Volley success listener for one hot-teacher category. It parses the response as
 * ResponseEntity<HotTeacherEntity>. On success it stores the raw text under a per-category key and
 * passes the list to MainActivity.loadHotTeachers. HotTeacherErrorListener reads that same key, so
 * the stored text must stay the complete response, not just the list.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.util.List;

class HotTeacherResponseListener implements Response.Listener
{
    final MainActivity activity;
    private final int categoryId;
    private final String categoryName;
    
    HotTeacherResponseListener(MainActivity activity, int categoryId, String categoryName)
    {
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public void onResponse(Object response)
    {
        handleHotTeachers((String) response);
    }

    public void handleHotTeachers(String response)
    {
        LogUtils.log(response);
        ResponseEntity<HotTeacherEntity> entity = new Gson().fromJson(response, new HotTeacherResponseTypeToken(this).getType());
        if(entity != null && entity.isStatusSuccess())
        {
            // cache per category for the offline fallback
            PrefUtils.putString(activity, "PREF_KEY_HOT_TEACHER_JSON" + categoryId, response);
            List<HotTeacherEntity> list = entity.DataInfo.getListData();
            activity.loadHotTeachers(categoryName, categoryId, list);
        }
    }
}
