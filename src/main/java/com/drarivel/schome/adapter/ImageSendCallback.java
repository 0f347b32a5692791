package com.drarivel.schome.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * View updates are posted through runOnUiThread rather than made inside the callback. Progress is
 * shown only for IMAGE messages, and errors do nothing.
 */
class ImageSendCallback implements EMCallBack {
	final ChatAdapter adapter;
  private final ChatAdapter.ViewHolder holder;
  private final EMMessage message;

  ImageSendCallback(ChatAdapter chatAdapter,EMMessage paramEMMessage, ChatAdapter.ViewHolder paramViewHolder) {this.adapter = chatAdapter;
    this.message = paramEMMessage;
    this.holder = paramViewHolder;
  }

  public void onSuccess() {
	  adapter.activity.runOnUiThread(new ImageSendDoneRunnable(this, message, this.holder));
  }

  public void onProgress(int paramInt, String paramString)
  {
    if (message.getType() == EMMessage.Type.IMAGE)
      adapter.activity.runOnUiThread(new ImageProgressRunnable(this, this.holder, paramInt));
  }

  public void onError(int paramInt, String paramString)
  {
  }
}
