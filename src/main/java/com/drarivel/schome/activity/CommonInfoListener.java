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

/**
 * Stores the common info and checksum; status 100 reuses the cached copy.
 */
class CommonInfoListener implements Response.Listener
{
    final MainActivity activity;

    CommonInfoListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleCommonInfo((String)obj);
    }

    public void handleCommonInfo(String response)
    {
        LogUtils.log(response);
        ResponseEntity<JsonObject> responseentity = (ResponseEntity)(new Gson()).fromJson(response, (new CommonInfoTypeToken(this)).getType());
        if(responseentity != null)
            if(responseentity.isStatusSuccess())
            {
                String s = responseentity.getCheckSum();
                // An empty checksum leaves the earlier stored one unchanged.
                if(!TextUtils.isEmpty(s))
                    PrefUtils.putString(activity, "PREF_KEY_CHECKSUM", s);
                // Assumes single data is present on success; the stored JSON is what the entity is
                // rebuilt from.
                String s1 = ((JsonObject)responseentity.getDataInfo().getSingleData()).toString();
                PrefUtils.putString(activity, "PREF_KEY_COMMON_INFO_JSON", s1);
                App.setCommonInfo((CommonInfoEntity)(new Gson()).fromJson(s1, CommonInfoEntity.class));
                
            } else
            if(responseentity.getStatusCode() == 100)
            {
                // status 100: use the cached info, or the response's when nothing is cached
                String s2 = PrefUtils.getStringOrDefault(activity, "PREF_KEY_COMMON_INFO_JSON", "");
                // An empty cache is filled from this response so later status 100 replies have
                // something to read.
                if(TextUtils.isEmpty(s2))
                {
                    s2 = ((JsonObject)responseentity.getDataInfo().getSingleData()).toString();
                    PrefUtils.putString(activity, "PREF_KEY_COMMON_INFO_JSON", s2);
                }
                App.setCommonInfo((CommonInfoEntity)(new Gson()).fromJson(s2, CommonInfoEntity.class));
            }
    }
}
