/*
 * Listens for a chat message's send events and relays them to its row on the activity UI thread.
 * Progress reaches the percentage text only for image messages, and success hides the indicators
 * and refreshes the list.
 */
package com.drarivel.schome.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ImageSendCallback implements EMCallBack {
	final ChatAdapter adapter;
  private final ChatAdapter.ViewHolder holder;
  private final EMMessage message;

  ImageSendCallback(ChatAdapter chatAdapter,EMMessage message, ChatAdapter.ViewHolder holder) {this.adapter = chatAdapter;
    this.message = message;
    this.holder = holder;
  }

  public void onSuccess() {
	  adapter.activity.runOnUiThread(new ImageSendDoneRunnable(this, message, this.holder));
  }

  public void onProgress(int progress, String status)
  {
    if (message.getType() == EMMessage.Type.IMAGE)
      adapter.activity.runOnUiThread(new ImageProgressRunnable(this, this.holder, progress));
  }

  public void onError(int error, String errorMsg)
  {
  }
}
