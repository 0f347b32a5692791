/*
 * Fetches the robot contact list from the chat server and hands the list or the error to the
 * supplied callback.
 */
package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

class LoadRobotsRunnable implements Runnable {

    final RobotsActivity activity;
    private final EMValueCallBack callback;

    LoadRobotsRunnable(RobotsActivity robotsActivity, EMValueCallBack callback) {
        this.activity = robotsActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // getRobotsFromServer returns the list directly, so this call waits on the network for
        // whatever thread runs it.
        try {
            // 从服务器获取机器人列表
            List<EMContact> robots = EMChatManager.getInstance().getRobotsFromServer();
            // The callback runs on this same thread; receivers must move to the UI thread
            // themselves.
            callback.onSuccess(robots);
        } catch (EaseMobException e) {
            e.printStackTrace();
            // The SDK error code and exception text are forwarded; no retry is made.
            callback.onError(e.getErrorCode(), e.toString());
        }
    }
}
