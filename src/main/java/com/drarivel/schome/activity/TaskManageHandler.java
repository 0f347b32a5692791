package com.drarivel.schome.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The message code is read but never acted on, so every message is effectively ignored.
 */
class TaskManageHandler extends Handler {
    final TaskManageActivity activity;

    TaskManageHandler(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
    }
}
