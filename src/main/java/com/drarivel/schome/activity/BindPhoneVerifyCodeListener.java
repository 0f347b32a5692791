/*
 * Handles the server's reply to a verify-code request for phone binding. onResponse passes the raw
 * JSON to parseVerifyCode, which decodes it with Gson. On success it confirms that the message was
 * sent and starts the activity's countdown; otherwise it shows an error message.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class BindPhoneVerifyCodeListener
    implements Response.Listener<String>
{

    final BindPhoneActivity activity;

    BindPhoneVerifyCodeListener(BindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        parseVerifyCode(response);
    }

    public void parseVerifyCode(String response)
    {
        // The type token gives Gson the full generic type ResponseEntity<String>, which a plain
        // class literal cannot express.
        ResponseEntity<String> result = new Gson().fromJson(response, new BindPhoneVerifyCodeTypeToken(this).getType());
        if(result != null && result.isStatusSuccess())
        {
            activity.showMessage(R.string.server_has_send_message);
            activity.startCountdown(60);
        } else
        {
            // On failure the server's own message is shown to the user; an empty reply gets the
            // generic failure text.
            activity.showMessage(result == null ? activity.getString(R.string.get_data_fail) : result.getMessage());
        }
        LogUtils.log("getVerifyCode " + result);
    }
}
