/*
 * Turns the share-info reply for an order into a ShareEntity and starts a web-page share from
 * OrderDetailActivity. The payload is kept as a raw JsonObject, from which Title, ImgUrl and
 * Description are read as strings. A null parse or failure status shares nothing.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.ShareEntity;
import com.drarivel.schome.utils.LogUtils;

class ShareInfoResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;
    private final boolean toTimeLine;

    ShareInfoResponseListener(OrderDetailActivity activity, boolean toTimeLine) {
        this.activity = activity;
        this.toTimeLine = toTimeLine;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        ResponseEntity<JsonObject> responseEntity = new Gson()
                .fromJson(response, new ShareInfoResponseType(this).getType());
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            JsonObject shareInfo = responseEntity.getDataInfo().getSingleData();
            ShareEntity shareEntity = new ShareEntity();
            // All three keys must be present: JsonObject.get returns null for a missing key, and
            // calling getAsString on that null throws.
            shareEntity.setTitle(shareInfo.get("Title").getAsString());
            shareEntity.setImgUrl(shareInfo.get("ImgUrl").getAsString());
            shareEntity.setDescription(shareInfo.get("Description").getAsString());
            // toTimeLine is passed through unchanged, together with the built entity.
            activity.shareWebpage(toTimeLine, shareEntity);
        }
    }
}
