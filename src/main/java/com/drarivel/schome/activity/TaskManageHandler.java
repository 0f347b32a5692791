package com.drarivel.schome.activity;

import android.os.Handler;
import android.os.Message;

/**
 * No message code is acted on, so every message is ignored.
 */
class TaskManageHandler extends Handler {
    final TaskManageActivity activity;

    TaskManageHandler(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
