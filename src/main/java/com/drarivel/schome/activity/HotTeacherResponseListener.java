package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.util.List;

/**
 * Handles one category's hot teacher response; caches it per category and loads the list.
 */
class HotTeacherResponseListener implements Response.Listener
{
    final MainActivity activity;
    private final int categoryId;
    private final String categoryName;
    
    HotTeacherResponseListener(MainActivity mainactivity, int i, String s)
    {
        activity = mainactivity;
        categoryId = i;
        categoryName = s;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleHotTeachers((String)obj);
    }

    public void handleHotTeachers(String response)
    {
        LogUtils.log(response);
        ResponseEntity<HotTeacherEntity> responseentity = (ResponseEntity)(new Gson()).fromJson(response, (new HotTeacherResponseTypeToken(this)).getType());
        if(responseentity != null && responseentity.isStatusSuccess())
        {
            // cache per category for the offline fallback
            PrefUtils.putString(activity, (new StringBuilder("PREF_KEY_HOT_TEACHER_JSON")).append(categoryId).toString(), response);
            List list = responseentity.DataInfo.getListData();
            activity.loadHotTeachers(categoryName, categoryId, list);
        }
    }
}
