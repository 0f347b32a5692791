/*
 * Volley listener that parses the response as a raw ResponseEntity and calls isStatusSuccess
 * without using the result, so no state changes here. When fromJson returns null, nothing is
 * checked.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;

class ResponseStatusListener implements Response.Listener
{
    final MainActivity activity;

    ResponseStatusListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleResponse((String) response);
    }

    public void handleResponse(String response)
    {
        ResponseEntity entity = new Gson().fromJson(response, new ResponseStatusTypeToken(this).getType());
        if(entity != null)
            entity.isStatusSuccess();
    }
}
