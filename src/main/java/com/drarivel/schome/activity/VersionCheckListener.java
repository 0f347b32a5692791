/*
 * Compares the server's Version with this app's version name. If they differ, it offers an update,
 * and confirming hands DownLoadUrl to UpdateConfirmClickListener.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.AppInfoUtils;
import com.drarivel.schome.widget.ConfirmDialog;

class VersionCheckListener implements Response.Listener<String> {

	final LoginActivity activity;

	VersionCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		ResponseEntity<JsonObject> result = new Gson().fromJson(response, new VersionResponseType(this).getType());
		if (result != null && result.isStatusSuccess()) {
			// Expects the Version and DownLoadUrl keys in the single data object.
			JsonObject object = result.getDataInfo().getSingleData();
			final String versionName = object.get("Version").getAsString();
			final String url = object.get("DownLoadUrl").getAsString();
			String currentVersion = AppInfoUtils.getVersionName(activity);
			// A plain string inequality, so any different value triggers the prompt, including a
			// lower server version.
			if (!currentVersion.equals(versionName)) {
				// 提示用户更新
				ConfirmDialog dialog = new ConfirmDialog(activity, 1);
				dialog.setMessage("有新版本是否更新!");
				dialog.setOnConfirmClickListener(new UpdateConfirmClickListener(this, url));
				dialog.show();
			}
		}
	}
}
