/*
 * Screen for entering a nickname and saving it. The save click is handled by
 * UpdateNickClickListener and text edits by NickTextWatcher; both receive this activity, so they
 * can reach the non-private input, description and progress dialog fields.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schome.R;

public class OfflinePushNickActivity extends BaseActivity {
	private Button saveButton;
	EditText nickInput;
	TextView descriptionView;
	ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_push);
		nickInput = (EditText)findViewById(R.id.et_input_nickname);
		saveButton = (Button)findViewById(R.id.btn_save);
		descriptionView = (TextView)findViewById(R.id.tv_nickname_description);
		saveButton.setOnClickListener(new UpdateNickClickListener(this));
		nickInput.addTextChangedListener(new NickTextWatcher(this));
	}
	
	
}
