/*
 * Opens ChatActivity for the tapped robot, passing its username as the userId extra.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.domain.RobotUser;

class RobotsItemClickListener implements AdapterView.OnItemClickListener {
    final RobotsActivity activity;

    RobotsItemClickListener(RobotsActivity robotsActivity) {
        this.activity = robotsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every adapter item must be a RobotUser; any other item type throws ClassCastException
        // here.
        RobotUser user = (RobotUser) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(this.activity, ChatActivity.class);
        intent.putExtra("userId", user.getUsername());
        this.activity.startActivity(intent);
    }

}
