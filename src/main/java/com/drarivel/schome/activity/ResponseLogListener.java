/*
 * Volley listener that only writes the response text to the log through LogUtils. It casts the
 * response to String, so it must be attached to a string request.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.drarivel.schome.utils.LogUtils;

class ResponseLogListener implements Response.Listener
{
    final MainActivity activity;

    ResponseLogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        logResponse((String) response);
    }

    public void logResponse(String response)
    {
        LogUtils.log(response);
    }
}
