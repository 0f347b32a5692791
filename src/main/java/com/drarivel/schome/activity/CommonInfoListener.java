/*
 * Parses the common-info response, publishes it through App.setCommonInfo and keeps a copy in
 * preferences. On success it saves any checksum and the single data object as JSON text, then
 * converts that text to CommonInfoEntity. On status 100 it prefers the JSON stored earlier and
 * seeds the store from the response only when the store is empty. Any other status, or a null
 * parse result, leaves the app state unchanged.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.CommonInfoEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

class CommonInfoListener implements Response.Listener
{
    final MainActivity activity;

    CommonInfoListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleCommonInfo((String) response);
    }

    public void handleCommonInfo(String response)
    {
        LogUtils.log(response);
        // CommonInfoTypeToken supplies ResponseEntity<JsonObject>, so the data stays raw JSON
        // until it is stored.
        ResponseEntity<JsonObject> entity = new Gson().fromJson(response, new CommonInfoTypeToken(this).getType());
        if(entity != null)
            if(entity.isStatusSuccess())
            {
                String checkSum = entity.getCheckSum();
                // An empty checksum leaves the previously stored one in place.
                if(!TextUtils.isEmpty(checkSum))
                    PrefUtils.putString(activity, "PREF_KEY_CHECKSUM", checkSum);
                // The object is stored as JSON text so that the status-100 branch can rebuild
                // CommonInfoEntity later from preferences alone.
                String json = entity.getDataInfo().getSingleData().toString();
                PrefUtils.putString(activity, "PREF_KEY_COMMON_INFO_JSON", json);
                App.setCommonInfo(new Gson().fromJson(json, CommonInfoEntity.class));
                
            } else
            if(entity.getStatusCode() == 100)
            {
                // status 100: use the cached info, or the response's when nothing is cached
                String cachedJson = PrefUtils.getString(activity, "PREF_KEY_COMMON_INFO_JSON", "");
                if(TextUtils.isEmpty(cachedJson))
                {
                    cachedJson = entity.getDataInfo().getSingleData().toString();
                    PrefUtils.putString(activity, "PREF_KEY_COMMON_INFO_JSON", cachedJson);
                }
                App.setCommonInfo(new Gson().fromJson(cachedJson, CommonInfoEntity.class));
            }
    }
}
