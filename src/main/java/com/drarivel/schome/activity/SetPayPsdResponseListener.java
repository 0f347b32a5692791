/*
 * Handles the set-payment-password reply. On success it shows the message, clears the user's
 * first-pay-password flag, saves the current user and closes the screen. Otherwise it only shows
 * the message.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;

class SetPayPsdResponseListener implements Response.Listener<String> {

    final SetPayPsdActivity activity;

    SetPayPsdResponseListener(SetPayPsdActivity setPayPsdActivity) {
        this.activity = setPayPsdActivity;
    }

    @Override
    public void onResponse(String response) {
        handlePayPsdResponse(response);
    }


    public void handlePayPsdResponse(final String result) {
        Gson gson = new Gson();
        ResponseEntity<String> responseEntity = gson.fromJson(result, ResponseEntity.class);

        if (responseEntity.isStatusSuccess()) {
            activity.showToast(responseEntity.getMessage());
            // The flag is set to 0 on the current user object, which is then stored back and saved
            // so the change persists.
            App.getCurrentUser().setIsFirstPayPwd(0);
            App.setCurrentUser(App.getCurrentUser());
            App.saveCurrentUser();
            activity.finish();
        } else {
            activity.showToast(responseEntity.getMessage());
        }
    }
}
