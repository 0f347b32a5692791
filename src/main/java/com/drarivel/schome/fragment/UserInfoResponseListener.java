/*
 * Handles the app server's reply to the nickname request made by UserNamesCallback. Users in a
 * successful reply are saved to UserCache. The fragment is then asked to show nicknames for the
 * full original list of names.
 */
package com.drarivel.schome.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EmUserEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.UserCache;

import java.util.List;

class UserInfoResponseListener implements Response.Listener<String> {
    final UserNamesCallback callback;
    private final List names;

    UserInfoResponseListener(UserNamesCallback callback, List names) {
        this.callback = callback;
        this.names = names;
    }

    @Override
    public void onResponse(String response) {
        handleUserInfoResponse(response);
    }

    public void handleUserInfoResponse(String result) {
        LogUtils.log(result);

        Gson gson = new Gson();
        ResponseEntity<EmUserEntity> responseEntity = gson.fromJson(result, new UserInfoTypeToken(this).getType());

        // A body that parses to null skips the cache update instead of failing.
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            List<EmUserEntity> users = responseEntity.getDataInfo().getListData();
            if (users != null && users.size() > 0) {
                for (int index = 0; index < users.size(); index++) {
                    UserCache.saveUser(users.get(index));
                }
            }
        }
        // This runs even for a null or failed reply, so the fragment always gets the original
        // names back.
        callback.fragment.showNicknames(names);
    }
}
