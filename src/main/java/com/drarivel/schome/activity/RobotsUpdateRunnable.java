/*
 * Applies a loaded robot list on the UI thread. It stops the loading views and turns each contact
 * into a RobotUser keyed by username. It then replaces the activity's list and stores the map in
 * the chat instance and the database. Last, it refreshes the adapter.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.chat.EMContact;
import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.RobotUser;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RobotsUpdateRunnable implements Runnable {

    final RobotContactsCallback callback;
    private final List robots;

    RobotsUpdateRunnable(RobotContactsCallback robotContactsCallback, List robots) {
        this.callback = robotContactsCallback;
        this.robots = robots;
    }

    @Override
    public void run() {
        callback.activity.progressBar.setVisibility(View.GONE);
        // 关闭刷新
        callback.activity.swipeLayout.setRefreshing(false);
        // Keyed by username, so a repeated username keeps only its last contact, and HashMap order
        // means rows need not follow the server order.
        Map<String, RobotUser> emContactMap = new HashMap<String, RobotUser>();
        for (EMContact contact : (List<EMContact>) robots) {
            RobotUser user = new RobotUser();
            user.setUsername(contact.getUsername());
            user.setNick(contact.getNick());
            // Every robot gets the same "#" initial letter.
            user.setInitialLetter("#");
            emContactMap.put(contact.getUsername(), user);
        }
        // Cleared before refilling, so an empty server list empties the screen.
        callback.activity.robotUsers.clear();
        callback.activity.robotUsers.addAll(emContactMap.values());

        ((ChatAppInstance) ManagerFactory.getInstance()).
                setRobotList(emContactMap);

        // save the contact list to database
        UserDao dao = new UserDao(callback.activity);
        // Saved after the in-memory list is replaced, so the database gets exactly the rows shown.
        dao.saveRobotList(callback.activity.robotUsers);

        callback.activity.adapter.notifyDataSetChanged();
    }
}
