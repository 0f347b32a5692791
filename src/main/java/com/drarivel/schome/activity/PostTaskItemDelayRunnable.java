/*
 * Closes the subject popup. PostTaskItemClickListener posts it with a short delay after a
 * last-level pick.
 */
package com.drarivel.schome.activity;

class PostTaskItemDelayRunnable implements Runnable{

	final PostTaskItemClickListener itemClickListener;
	
	PostTaskItemDelayRunnable(PostTaskItemClickListener clickListener) {
		this.itemClickListener = clickListener;
	}
	
	@Override
	public void run() {
		itemClickListener.activity.subjectPopup.dismiss();
	}

}
