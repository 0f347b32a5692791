/*
 * Relays the chat SDK's send events for one image message to its chat row. Each event is posted as
 * a runnable on the adapter's activity UI thread: progress updates the percentage text, success
 * hides the indicators, and failure marks the row as failed.
 */
package com.drarivel.schome.adapter;

import android.util.Log;

import com.easemob.EMCallBack;

class ImageMessageCallback implements EMCallBack {
	 final ChatAdapter adapter;
    private final ChatAdapter.ViewHolder holder;

    ImageMessageCallback(ChatAdapter chatAdapter, ChatAdapter.ViewHolder holder) {this.adapter = chatAdapter;
      this.holder = holder;
    }

    public void onSuccess()
    {
    	Log.d("msg", "send image message successfully");
    	adapter.activity.runOnUiThread(new HideProgressRunnable(this, this.holder));
    }

    public void onError(int error, String errorMsg) {
      adapter.activity.runOnUiThread(new SendFailRunnable(this, this.holder));
    }

    public void onProgress(int progress, String status)
    {
      adapter.activity.runOnUiThread(new ProgressTextRunnable(this, this.holder, progress));
    }
  }
