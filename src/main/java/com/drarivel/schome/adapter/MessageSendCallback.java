/*
 * Forwards both the success and the failure of a message send to the adapter's updateSendState
 * with the same message and row. The call itself carries no outcome, and progress events are
 * dropped.
 */
package com.drarivel.schome.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
	final ChatAdapter adapter;

    private final ChatAdapter.ViewHolder holder;
    private final EMMessage message;

    MessageSendCallback(ChatAdapter adapter,EMMessage message, ChatAdapter.ViewHolder holder) {this.adapter = adapter;
      this.message = message;
      this.holder = holder;
    }

    public void onSuccess()
    {
      this.adapter.updateSendState(this.message, this.holder);
    }

    public void onProgress(int progress, String status)
    {
    }

    public void onError(int error, String errorMsg) {
      this.adapter.updateSendState(this.message, this.holder);
    }
  }
