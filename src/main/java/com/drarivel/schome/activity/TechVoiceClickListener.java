/*
 * Toggles voice playback for one list row. It starts the row's clip when the activity's play state
 * is 2 and otherwise stops playback; both paths use the row's voice icon view.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TaskResponseEntity;
import com.drarivel.schome.widget.ViewHolder;

class TechVoiceClickListener implements View.OnClickListener{

	final ReceiveTechActivity.TechListAdapter adapter;
	private final TaskResponseEntity entity;
	private final ViewHolder holder;
	
	TechVoiceClickListener(ReceiveTechActivity.TechListAdapter adapter, TaskResponseEntity entity, ViewHolder holder) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// Any play state other than 2 stops playback, so tapping another row while a clip plays
		// stops it instead of starting a new one.
		if (adapter.activity.playState == 2){
			adapter.activity.playVoice(entity.getVoice(), (ImageView) holder.findViewById(R.id.msg_voice_iv));
		} else {
			adapter.activity.stopVoice((ImageView) holder.findViewById(R.id.msg_voice_iv));
		}
	}

}
