/*
 * Volley error listener for one hot-teacher category. When the request fails, it reloads the
 * response that HotTeacherResponseListener last cached for this category. It passes that list to
 * MainActivity.loadHotTeachers with the same name and id. If nothing is cached, nothing is loaded.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.PrefUtils;

import java.util.List;

class HotTeacherErrorListener implements Response.ErrorListener
{
    final MainActivity activity;
    private final int categoryId;
    private final String categoryName;
    
    HotTeacherErrorListener(MainActivity activity, int categoryId, String categoryName)
    {
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
    
    @Override
    public void onErrorResponse(VolleyError error)
    {
        // request failed: fall back to the cached list
        String mainHotTeacherJson = PrefUtils.getString(this.activity, "PREF_KEY_HOT_TEACHER_JSON" + this.categoryId);
        
        // The key ends with categoryId, e.g. PREF_KEY_HOT_TEACHER_JSON3 for category 3, so each
        // category falls back only to its own cached response.
        if (mainHotTeacherJson != null && mainHotTeacherJson.length() > 0)
        {
            // The cache holds a complete raw response, so it is parsed with the same
            // ResponseEntity<HotTeacherEntity> shape as a live response.
            ResponseEntity<HotTeacherEntity> responseEntity = new Gson().fromJson(mainHotTeacherJson, new HotTeacherTypeToken(this)
                    .getType());
            List<HotTeacherEntity> listData = responseEntity.DataInfo
                    .getListData();
            this.activity.loadHotTeachers(this.categoryName, this.categoryId, listData);
        }
    }
}
