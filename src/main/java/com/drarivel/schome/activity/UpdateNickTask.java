/*
 * Runs off the UI thread and sends the current nickInput text to the chat manager as the user's
 * new nickname. It then posts the matching success or failure runnable to the UI thread. On
 * success it also finishes OfflinePushNickActivity.
 */
package com.drarivel.schome.activity;

import com.easemob.chat.EMChatManager;

class UpdateNickTask implements Runnable {

    final UpdateNickClickListener outer;

    UpdateNickTask(UpdateNickClickListener outer) {
        this.outer = outer;
    }

    public void run() {
        if (!EMChatManager.getInstance().updateCurrentUserNick(outer.outer.nickInput.getText
                ().toString())) {
            outer.outer.runOnUiThread(new UpdateNickFailedRunnable(this));
        } else {
            outer.outer.runOnUiThread(new UpdateNickSuccessRunnable(this));
            outer.outer.finish();
        }
    }
}
