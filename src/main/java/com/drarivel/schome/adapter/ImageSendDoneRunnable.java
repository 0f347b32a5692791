/*
 * Runs on the UI thread once a send succeeds. For image messages it first hides the row's progress
 * bar and percentage text; for every message type it then asks the adapter to rebuild its rows.
 */
package com.drarivel.schome.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageSendDoneRunnable implements Runnable {
		final ImageSendCallback callback;
		private final EMMessage message;
		private final ChatAdapter.ViewHolder holder;

		ImageSendDoneRunnable(ImageSendCallback callback,EMMessage message, ChatAdapter.ViewHolder holder) {
			this.callback= callback;
			this.message = message;
			this.holder = holder;
		}

		public void run() {
			if (message.getType() == EMMessage.Type.IMAGE) {
				this.holder.progressBar.setVisibility(View.GONE);
				this.holder.percentageView.setVisibility(View.GONE);
			}
			callback.adapter.notifyDataSetChanged();
		}
	}
