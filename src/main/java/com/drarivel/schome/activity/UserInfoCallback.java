/*
 * Receives the user profile from the chat SDK and shows it in UserProfileActivity. It sets the
 * nickname, loads the avatar with Picasso and then saves the user through UserCache.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;

import com.easemob.EMValueCallBack;
import com.squareup.picasso.Picasso;
import com.drarivel.schome.R;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.UserCache;

class UserInfoCallback implements EMValueCallBack{

    final UserProfileActivity activity;
    UserInfoCallback(UserProfileActivity userProfileActivity) {
        this.activity=userProfileActivity;
    }

    @Override
    public void onSuccess(Object value) {
        // The value is cast to User, so the SDK must pass a User or null; any other type throws
        // ClassCastException.
        User user = (User)value;
        showUserInfo(user);
    }


    /**
     * Errors are ignored, and the profile views keep whatever they showed before.
     */
    @Override
    public void onError(int error, String errorMsg) {
    }


    public void showUserInfo(User user) {
        if(user != null){
            activity.nickText.setText(user.getNick());

            // With no avatar URL, the default image is loaded directly. With a URL, the default
            // image is shown while the URL loads.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Picasso.with(activity).load(user.getAvatar()).placeholder(R.drawable.default_avatar).into(activity.avatarImage);
            } else {
                Picasso.with(activity).load(R.drawable.default_avatar).into(activity.avatarImage);
            }

            UserCache.saveUser(user);
        }
        
    }
}
