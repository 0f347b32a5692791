package com.drarivel.schome.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold recording: finger down starts, finger up or a cancelled gesture stops; other
 * actions are ignored.
 */
class PostTaskTouchListener implements View.OnTouchListener{

	final PostTaskActivity activity;
	
	PostTaskTouchListener(PostTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			activity.startRecording();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.stopRecording();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
