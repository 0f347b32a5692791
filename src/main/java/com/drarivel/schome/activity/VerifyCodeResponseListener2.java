package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Handles the reply to a verification-code request made from the phone-binding screen.
 */
class VerifyCodeResponseListener2
    implements Response.Listener
{

    final BindPhoneActivity activity;

    VerifyCodeResponseListener2(BindPhoneActivity bindphoneactivity)
    {
        activity = bindphoneactivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        parseVerifyCode((String)obj);
    }

    public void parseVerifyCode(String s)
    {
        // The TypeToken subclass keeps the generic type ResponseEntity<String> for Gson, which a
        // plain Class object cannot carry.
        ResponseEntity responseentity = (ResponseEntity)(new Gson()).fromJson(s, (new VerifyResponseType(this)).getType());
        if(responseentity != null && responseentity.isStatusSuccess())
        {
            activity.showMessage(R.string.server_has_send_message);
            // The 60 is handed to startCountdown once the server reports that the code was sent.
            activity.startCountdown(60);
        } else
        {
            // On failure the server's own message is shown to the user; an empty reply gets the
            // generic failure text.
            activity.showMessage(responseentity == null ? activity.getString(R.string.get_data_fail) : responseentity.getMessage());
        }
        LogUtils.log((new StringBuilder("getVerifyCode ")).append(responseentity).toString());
    }
}
