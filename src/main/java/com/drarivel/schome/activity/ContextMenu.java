/*
 * Shows a long-press action menu for one chat message and sends the chosen action back to the
 * caller. onCreate picks a layout from the "type" extra and keeps the "position" extra. Each
 * action method then finishes with its own result code and echoes that position, so the caller
 * learns both the action and the message it applies to.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.drarivel.schome.R;

/**
 * 长按菜单
 * 
 */
public class ContextMenu extends BaseActivity {
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type arrives as an EMMessage.Type ordinal. A value that matches none of the five
		// branches, including the -1 default, leaves no layout set.
		int type = getIntent().getIntExtra("type", -1);
		if (type == EMMessage.Type.TXT.ordinal()) {
			setContentView(R.layout.context_menu_for_text);
		} else if (type == EMMessage.Type.LOCATION.ordinal()) {
			setContentView(R.layout.context_menu_for_location);
		} else if (type == EMMessage.Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_menu_for_image);
		} else if (type == EMMessage.Type.VOICE.ordinal()) {
			setContentView(R.layout.context_menu_for_voice);
		} else if (type == EMMessage.Type.VIDEO.ordinal()) {
			setContentView(R.layout.context_menu_for_video);
		}
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no menu view consumes closes the menu without a result, which the caller
		// receives as RESULT_CANCELED.
		finish();
		return true;
	}

	/** 复制消息 */
	public void copy(View view) {
		// The codes run from RESULT_FIRST_USER (1) for copy up to RESULT_FIRST_USER + 5 (6) for
		// toCloud, and the caller decodes them in that order.
		setResult(RESULT_FIRST_USER, new Intent().putExtra("position", position));
		finish();
	}

	/** 删除消息 */
	public void delete(View view) {
		setResult(RESULT_FIRST_USER + 1, new Intent().putExtra("position", position));
		finish();
	}

	/** 转发消息 */
	public void forward(View view) {
		setResult(RESULT_FIRST_USER + 2, new Intent().putExtra("position", position));
		finish();
	}

	/** 打开消息 */
	public void open(View view) {
		setResult(RESULT_FIRST_USER + 3, new Intent().putExtra("position", position));
		finish();
	}

	/** 下载消息 */
	public void download(View view) {
		setResult(RESULT_FIRST_USER + 4, new Intent().putExtra("position", position));
		finish();
	}

	/** 发送到云端 */
	public void toCloud(View view) {
		setResult(RESULT_FIRST_USER + 5, new Intent().putExtra("position", position));
		finish();
	}
}
