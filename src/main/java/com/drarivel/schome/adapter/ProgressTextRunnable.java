/*
 * Sets a row's percentage text to the progress value followed by "%" on the UI thread for
 * ImageMessageCallback, so 70 shows "70%".
 */
package com.drarivel.schome.adapter;

class ProgressTextRunnable implements Runnable {
    final ImageMessageCallback callback;
    private final ChatAdapter.ViewHolder holder;
    private final int progress;

    ProgressTextRunnable(ImageMessageCallback callback, ChatAdapter.ViewHolder holder, int progress) {
      this.callback = callback;
      this.holder = holder;
      this.progress = progress;
    }

    public void run() {
      this.holder.percentageView.setText(this.progress + "%");
    }
  }
