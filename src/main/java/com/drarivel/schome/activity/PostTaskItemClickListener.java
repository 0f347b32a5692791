/*
 * Handles taps in the cascading subject lists of the post-task screen. What a tap does depends on
 * the subject type of the adapter that was tapped.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.TeachClassEntity;

import java.util.List;

class PostTaskItemClickListener implements AdapterView.OnItemClickListener{

	final PostTaskActivity activity;
	/**
	 * The middle-level adapter that this listener fills when a level-0 item is tapped.
	 */
	private final PostTaskActivity.SubjectAdapter adapter;
	/**
	 * Shown or hidden depending on whether the tapped level-0 item has children.
	 */
	private final View view;
	
	PostTaskItemClickListener(PostTaskActivity activity, PostTaskActivity.SubjectAdapter adapter, View view) {
		this.activity = activity;
		this.adapter = adapter;
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (parent.getAdapter() instanceof PostTaskActivity.SubjectAdapter){
			PostTaskActivity.SubjectAdapter ptAdapter = (PostTaskActivity.SubjectAdapter) parent.getAdapter();
			// Tapping the row that is already selected does nothing.
			if (ptAdapter.getSelectedIndex() != position){
				ptAdapter.setSelectedIndex(position);
				ptAdapter.notifyDataSetChanged();
				TeachClassEntity entity = ptAdapter.getItem(position);
				List<TeachClassEntity> children = entity.Children;
				switch (ptAdapter.getSubjectType()){
				// Level 0 feeds its children into the middle adapter and empties the last level,
				// so an old last-level choice cannot survive a new first-level pick.
				case 0:
					adapter.setSelectedIndex(-1);
					adapter.setItems(children);
					activity.subjectAdapter.setItems(null);
					activity.subjectAdapter.setSelectedIndex(-1);
					if (children != null && !children.isEmpty()){
						view.setVisibility(View.VISIBLE);
					} else {
						view.setVisibility(View.INVISIBLE);
					}
					break;
				// Level 1 fills the last level with its children, with no row selected.
				case 1:
					activity.subjectAdapter.setSelectedIndex(-1);
					activity.subjectAdapter.setItems(children);
					break;
				case 2:
					// Level 2 is the final pick: the popup closes after a 100 ms delay instead of
					// at once.
					activity.handler.postDelayed(new PostTaskItemDelayRunnable(this), 100);
					break;
				}
			}
		}
	}

}
