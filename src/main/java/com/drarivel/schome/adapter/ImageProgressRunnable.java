/*
 * Writes a send progress value into a chat row's percentage text on the UI thread, so 45 becomes
 * "45%"; ImageSendCallback creates it.
 */
package com.drarivel.schome.adapter;

class ImageProgressRunnable implements Runnable {
    final ImageSendCallback callback;
    private final ChatAdapter.ViewHolder holder;
    private final int progress;

    ImageProgressRunnable(ImageSendCallback callback,ChatAdapter.ViewHolder holder, int progress) {this.callback = callback;
      this.holder = holder;
      this.progress = progress;
    }

    public void run() {
      this.holder.percentageView.setText(this.progress + "%");
    }
  }
