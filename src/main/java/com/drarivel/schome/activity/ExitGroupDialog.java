/*
 * Shows a confirmation sheet for leaving a group, using the logout action-sheet layout. The hint
 * defaults to exit_group_hint unless a "deleteToast" extra replaces it. logout returns RESULT_OK,
 * while cancel and any unconsumed touch finish with no result.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivel.schome.R;

public class ExitGroupDialog extends BaseActivity {
	private TextView textView;
	private Button exitBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logout_actionsheet);
		textView = (TextView) findViewById(R.id.tv_text);
		exitBtn = (Button) findViewById(R.id.btn_exit);
		textView.setText(R.string.exit_group_hint);

		String deleteToast = getIntent().getStringExtra("deleteToast");
		if (deleteToast != null) {
			textView.setText(deleteToast);
		}

		exitBtn.setText(R.string.exit_group);
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch outside the buttons dismisses the sheet the same way cancel does.
		finish();
		return true;
	}
}
