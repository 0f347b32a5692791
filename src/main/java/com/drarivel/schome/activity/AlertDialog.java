/*
 * A confirm screen in dialog style, driven only by the extras it is launched with. The caller
 * supplies the text, can hide the title and can show a cancel button. Pressing OK sends RESULT_OK
 * back with the caller's own "position" extra, so a list screen can tell which row the answer
 * belongs to.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivel.schome.R;

/**
 * 对话框样式的确认页：extra "msg" 为内容，"title" 为标题，"cancel" 显示取消按钮，"titleIsCancel" 不显示标题；
 * 确定时返回 RESULT_OK（带回 "position"）
 */
public class AlertDialog extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_dialog);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView messageView = (TextView) findViewById(R.id.alert_message);
		String title = getIntent().getStringExtra("title");
		// With no "title" extra the title keeps the layout's text.
		if (title != null) {
			titleView.setText(title);
		}
		if (getIntent().getBooleanExtra("titleIsCancel", false)) {
			titleView.setVisibility(View.GONE);
		}
		messageView.setText(getIntent().getStringExtra("msg"));
		// The cancel button is hidden unless the caller passes cancel=true; the OK button is
		// always shown.
		findViewById(R.id.btn_cancel).setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// The position is echoed back unchanged, with -1 when the caller sent none. Cancel
			// sets no result, so the caller receives RESULT_CANCELED.
			setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
		}
		finish();
	}
}
