/*
 * Runs on the UI thread after a chat room fetch fails. It clears the loading flag so a later
 * scroll can fetch again, hides both progress views and shows a short failure toast.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.Toast;

import com.drarivel.schome.R;

class ChatRoomsFailureRunnable implements Runnable{

	final FetchChatRoomsRunnable task;
	
	ChatRoomsFailureRunnable(FetchChatRoomsRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.isLoading = false;
		task.activity.progressBar.setVisibility(View.INVISIBLE);
		task.activity.loadingLayout.setVisibility(View.GONE);
		Toast.makeText(task.activity, task.activity.getResources().getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT).show();
	}

}
