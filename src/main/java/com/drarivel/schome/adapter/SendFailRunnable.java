package com.drarivel.schome.adapter;

import android.view.View;
import android.widget.Toast;

import com.drarivel.schome.R;

class SendFailRunnable implements Runnable {
    final ImageMessageCallback callback;

    private final ChatAdapter.ViewHolder holder;

    SendFailRunnable(ImageMessageCallback callback, ChatAdapter.ViewHolder holder) {
      this.callback = callback;
      this.holder = holder;
    }

    /**
     * Same failure display as ProgressUpdater, but it hides with GONE. statusView stays visible so
     * the row remains marked as failed.
     */
    public void run() {
      this.holder.progressBar.setVisibility(View.GONE);
      this.holder.percentageView.setVisibility(View.GONE);
      this.holder.statusView.setVisibility(View.VISIBLE);
      Toast.makeText(this.callback.adapter.activity, this.callback.adapter.activity.getString(R.string.send_fail) + this.callback.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
    }
 }
