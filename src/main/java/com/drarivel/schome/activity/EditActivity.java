/*
 * Lets the user edit a single text value. The optional "title" and "data" extras fill the heading
 * and the field, and save returns the text under "data" with RESULT_OK.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schome.R;

/**
 * 编辑界面
 * 
 * 
 */
public class EditActivity extends BaseActivity {

	private EditText editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		editText = (EditText) findViewById(R.id.edittext);
		String title = getIntent().getStringExtra("title");
		String data = getIntent().getStringExtra("data");
		if (title != null) {
			((TextView) findViewById(R.id.tv_title)).setText(title);
		}
		if (data != null)
			editText.setText(data);
		// Places the cursor after any preset text.
		editText.setSelection(editText.length());

	}

	public void save(View view) {

		// Leaving by any other route sets no result, so the caller receives RESULT_CANCELED.
		setResult(RESULT_OK, new Intent().putExtra("data", editText.getText()
				.toString()));
		finish();
	}
}
