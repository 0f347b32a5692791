/*
 * Volley error callback for the confirm-task screen with an empty body: a failed request handled
 * here shows nothing and changes no view.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfirmTaskSilentErrorListener implements Response.ErrorListener {
    final ConfirmTaskActivity activity;
    ConfirmTaskSilentErrorListener(ConfirmTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
