/*
 * Cancel handler for a dialog on the map screen: on cancel it hides the activity's progress dialog
 * if it is still showing, logs the cancellation and closes the activity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.util.Log;

class BaiduMapCancelListener implements DialogInterface.OnCancelListener {
    final BaiduMapActivity activity;
    BaiduMapCancelListener(BaiduMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Log.d("map", "cancel retrieve location");
        activity. finish();
    }
}
