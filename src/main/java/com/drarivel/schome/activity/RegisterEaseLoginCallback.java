/*
 * Handles the result of the chat login that follows registration. On success it stores the chat
 * username and password, sets the nickname and avatar URL, loads groups and conversations, then
 * calls onLoginSuccess. Any exception on that path posts a runnable that logs out and shows a
 * failure toast. A login error posts a runnable that shows the message.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.api.SchomeApi;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.ImageCacheHelper;

class RegisterEaseLoginCallback implements EMCallBack {

    final RegisterActivity activity;
    private final UserEntity user;

    RegisterEaseLoginCallback(RegisterActivity registerActivity, UserEntity user) {
        this.activity = registerActivity;
        this.user = user;
    }

    public void onSuccess() {
        try {
            // The chat username is the EaseUserDB prefix joined to the user id, so prefix "u" and
            // id 42 give "u42".
            App.getInstance().setUsername(App.getCommonInfo().EaseUserDB +
                    user.getId());
            App.getInstance().setPassword(App.getCommonInfo().EaseUserDefaultPsw);

            EMChatManager.getInstance().

                    updateCurrentUserNick(
                            user.getName());
            // 存储当前头像
            if (user.getHeadImgurl().startsWith("http")) {
                // Values starting with "http" are used as full URLs; this test also matches https.
                ImageCacheHelper.getInstance().setAvatarUrl(user.getHeadImgurl());
            } else {
                // Any other value is treated as a server path and prefixed with
                // SchomeApi.BASE_URL.
                ImageCacheHelper.getInstance().setAvatarUrl(SchomeApi.BASE_URL + user.getHeadImgurl());
            }
            // 存储当前用户昵称
            ImageCacheHelper.getInstance().setNickname(user.getName() + "");
            EMGroupManager.getInstance().

                    loadAllGroups();
            EMChatManager.getInstance().

                    loadAllConversations();
            activity.onLoginSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            // By this point the chat login has already succeeded, so the runnable logs out instead
            // of only reporting the error.
            activity.

                    runOnUiThread(new RegisterEaseLoginFailureRunnable(this));
        }
    }

    public void onProgress(int progress, String status) {
        System.out.println(progress);
    }

    public void onError(final int code, final String message) {

        activity.

                runOnUiThread(new RegisterEaseLoginErrorRunnable(this, message));

    }
}
