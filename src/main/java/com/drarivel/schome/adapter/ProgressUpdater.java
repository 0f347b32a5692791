/*
 * Polled on the UI thread through ProgressTimerTask. Each run shows the row's progress bar
 * together with the message's current percentage. When the message reaches SUCCESS or FAIL, it
 * hides the indicators and cancels the timer. On FAIL it also shows the failure mark and a toast.
 */
package com.drarivel.schome.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.drarivel.schome.R;

import java.util.Timer;

class ProgressUpdater implements Runnable {
    final ProgressTimerTask task;

    private final ChatAdapter.ViewHolder holder;
    private final EMMessage message;
    private final Timer timer;

    ProgressUpdater(ProgressTimerTask progressTimerTask, ChatAdapter.ViewHolder holder, EMMessage message, Timer timer) {this.task = progressTimerTask;
      this.holder = holder;
      this.message = message;
      this.timer = timer;
    }

    public void run()
    {
      this.holder.progressBar.setVisibility(View.VISIBLE);
      this.holder.percentageView.setVisibility(View.VISIBLE);
      this.holder.percentageView.setText(this.message.progress + "%");

      // While the status is neither SUCCESS nor FAIL, the indicators stay visible and the next
      // tick refreshes the percentage, so polling continues until one of these branches cancels
      // the timer.
      if (this.message.status == EMMessage.Status.SUCCESS) {
        // INVISIBLE keeps the views' layout space, unlike the GONE used by the other completion
        // runnables.
        this.holder.progressBar.setVisibility(View.INVISIBLE);
        this.holder.percentageView.setVisibility(View.INVISIBLE);
        this.timer.cancel();
      }
      else if (this.message.status == EMMessage.Status.FAIL) {
        this.holder.progressBar.setVisibility(View.INVISIBLE);
        this.holder.percentageView.setVisibility(View.INVISIBLE);

        this.holder.statusView.setVisibility(View.VISIBLE);
        // The text is send_fail followed directly by connect_failuer_toast, with no separator.
        Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.send_fail) + this.task.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
        this.timer.cancel();
      }
    }
  }
