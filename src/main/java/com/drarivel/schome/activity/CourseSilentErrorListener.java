/*
 * Volley error callback for the course confirm-order screen with an empty body, so failures
 * handled here pass without any feedback.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseSilentErrorListener implements Response.ErrorListener {
    final CourseConfirmOrderActivity activity;
    CourseSilentErrorListener(CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
