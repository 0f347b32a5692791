package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.ShareEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Builds share content from the server response and passes it to the activity.
 */
class ShareInfoResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;
    private final boolean flag;

    ShareInfoResponseListener(OrderDetailActivity orderdetailactivity, boolean flag) {
        outer = orderdetailactivity;
        this.flag = flag;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        // A null result or a failed status ends the method quietly, with no toast.
        Object responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new ShareInfoResponseType(this)).getType());
        if (responseentity != null && ((ResponseEntity) (responseentity)).isStatusSuccess()) {
            JsonObject jsonobject = (JsonObject) (
                    (ResponseEntity) (responseentity)).getDataInfo().getSingleData();
            ShareEntity shareentity = new ShareEntity();
            // get() returns null when a key is absent, so a missing Title, ImgUrl or Description
            // throws here.
            shareentity.setTitle(jsonobject.get("Title").getAsString());
            shareentity.setImgUrl(jsonobject.get("ImgUrl").getAsString());
            shareentity.setDescription(jsonobject.get("Description").getAsString());
            // The flag is passed through unchanged, together with the built entity.
            outer.shareWebpage(flag, shareentity);
        }
    }
}
