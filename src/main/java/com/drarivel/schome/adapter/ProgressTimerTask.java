/*
 * On each tick of a java.util.Timer, which runs on a background thread, hands a ProgressUpdater
 * for its row and message to the activity's UI thread. The updater cancels the shared timer once
 * the send finishes.
 */
package com.drarivel.schome.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final ChatAdapter adapter;

    private final ChatAdapter.ViewHolder holder;
    private final EMMessage message;
    private final Timer timer;

    ProgressTimerTask(ChatAdapter adapter,ChatAdapter.ViewHolder holder, EMMessage message, Timer timer) {this.adapter = adapter;
      this.holder = holder;
      this.message = message;
      this.timer = timer;
    }

    public void run() {
      this.adapter.activity.runOnUiThread(new ProgressUpdater(this, this.holder, this.message, this.timer));
    }
  }
