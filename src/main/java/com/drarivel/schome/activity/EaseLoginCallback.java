/*
 * Finishes login once the Easemob chat login returns. On success it stores the chat credentials in
 * App, sets the nickname and head image, and loads groups and conversations. It then asks
 * LoginActivity to set up contacts and opens MainActivity. An exception in these steps, or
 * onError, dismisses the progress dialog and hands off to a runnable on the UI thread.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.api.SchomeApi;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schome.base.ActivityStack;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.ImageCacheHelper;

class EaseLoginCallback implements EMCallBack {

	final LoginActivity activity;
	private final UserEntity user;

	EaseLoginCallback(LoginActivity activity, UserEntity user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onSuccess() {
		try {
			// The username is EaseUserDB followed by the user id. Every user gets
			// EaseUserDefaultPsw as the password.
			App.getInstance().setUsername(App.getCommonInfo().EaseUserDB + user.getId());
			App.getInstance().setPassword(App.getCommonInfo().EaseUserDefaultPsw);

			EMChatManager.getInstance().updateCurrentUserNick(user.getName());
			// Absolute http URLs are kept. Anything else is treated as a path after
			// SchomeApi.BASE_URL.
			if (user.getHeadImgurl().startsWith("http")) {
				ImageCacheHelper.getInstance().setHeadUrl(user.getHeadImgurl());
			} else {
				ImageCacheHelper.getInstance().setHeadUrl(SchomeApi.BASE_URL + user.getHeadImgurl());
			}
			ImageCacheHelper.getInstance().setUserName(user.getName() + "");

			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();

			activity.initContacts();// 初始化联系人信息
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.dismissProgress();
			activity.runOnUiThread(new EaseLoginFailureRunnable(this));
			return;
		}
		// Reached only when every step above succeeded. The failure path returns early and leaves
		// the login screen open.
		ActivityStack.getInstance().removeActivity(activity);
		DialogUtils.dismissProgress();
		activity.openActivity(MainActivity.class, true);
	}

	@Override
	public void onProgress(int progress, String status) {
		System.out.println(progress);
	}

	@Override
	public void onError(int code, final String message) {
		DialogUtils.dismissProgress();
		activity.runOnUiThread(new EaseLoginErrorRunnable(this, message));
	}
}
