/*
 * Shows the app's version name and uploads the chat SDK's log on request. The version comes from
 * the package manager. Any failure there is swallowed and, like an empty name, shows the Not_Set
 * string instead. uploadLog shows a progress dialog and passes EMChat a DiagnoseUploadCallback
 * built with this activity and the success message.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.drarivel.schome.R;

/**
 * 诊断
 * 
 * 
 */
public class DiagnoseActivity extends BaseActivity implements View.OnClickListener {
	private TextView versionText;
	private Button uploadButton;
    ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose);

		versionText = (TextView) findViewById(R.id.tv_version);
		uploadButton = (Button) findViewById(R.id.button_uploadlog);

		uploadButton.setOnClickListener(this);
		String verText = "";
		try {
			verText = getAppVersion();
		} catch (Exception e) {
		}

		if (!TextUtils.isEmpty(verText)) {
			// The version gets a "V" prefix, so a version name of 2.1 shows as "V2.1".
			verText = "V" + verText;
			versionText.setText(verText);
		} else {
			verText = getResources().getString(R.string.Not_Set);
			versionText.setText(verText);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}

	/**
	 * 获取应用程序版本
	 */
	private String getAppVersion() throws PackageManager.NameNotFoundException {
		PackageInfo packInfo = getPackageManager().getPackageInfo(
				getPackageName(), 0);
		return packInfo.versionName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_uploadlog:
			uploadLog();
			break;

		default:
			break;
		}

	}

	/**
	 * 数据日志上传
	 */
	public void uploadLog() {
		// The dialog is created once and then reused for later uploads.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		String uploadingText = getResources().getString(R.string.Upload_the_log);
		progressDialog.setMessage(uploadingText);
		// The dialog is not cancelable, so neither back nor an outside touch can close it while
		// the upload runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
		final String successText = getResources().getString(
				R.string.Log_uploaded_successfully);
		EMChat.getInstance().uploadLog(new DiagnoseUploadCallback(this, successText));
	}
}
