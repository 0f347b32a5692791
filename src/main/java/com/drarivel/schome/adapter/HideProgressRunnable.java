/*
 * Hides a chat row's progress bar and percentage text after an image send succeeds;
 * ImageMessageCallback posts it to the UI thread.
 */
package com.drarivel.schome.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ImageMessageCallback callback;

    private final ChatAdapter.ViewHolder holder;

    HideProgressRunnable(ImageMessageCallback callback, ChatAdapter.ViewHolder holder) {
      this.callback = callback;
      this.holder = holder;
    }

    public void run() {
      this.holder.progressBar.setVisibility(View.GONE);
      this.holder.percentageView.setVisibility(View.GONE);
    }
 }
