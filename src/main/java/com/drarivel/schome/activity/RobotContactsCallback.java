/*
 * Value callback for the robot list. LoadRobotsRunnable calls it on its own thread, so both
 * success and error post a runnable to the activity's UI thread.
 */
package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContact;

import java.util.List;

@SuppressWarnings("rawtypes")
class RobotContactsCallback implements EMValueCallBack {
    final RobotsActivity activity;

    RobotContactsCallback(RobotsActivity robotsActivity) {
        this.activity = robotsActivity;
    }

    @Override
    public void onSuccess(Object value) {
        // Raw cast; the elements are only cast to EMContact later, when RobotsUpdateRunnable
        // iterates them.
        onContactsLoaded((List) value);
    }

    public void onContactsLoaded(List<EMContact> robots) {
        this.activity.runOnUiThread(new RobotsUpdateRunnable(this, robots));
    }

    @Override
    public void onError(int error, String errorMsg) {
        this.activity.runOnUiThread(new RobotsLoadFailedRunnable(this));
    }

}
