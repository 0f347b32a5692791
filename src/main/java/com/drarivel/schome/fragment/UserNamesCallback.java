/*
 * Receives a list of chat user names from the chat SDK and makes sure each has a usable nickname
 * before the conversation fragment shows them. A name is collected for fetching if it has no
 * contact entry, or if its cached nick is empty or contains App.getCommonInfo().EaseUserDB. All
 * collected names go into one comma-separated id request to the app server. The reply listener
 * caches the results and then shows the names. When no name needs fetching, the names are shown at
 * once.
 */
package com.drarivel.schome.fragment;

import android.text.TextUtils;

import com.easemob.EMValueCallBack;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;
import java.util.Map;

class UserNamesCallback implements EMValueCallBack<List<String>> {

    final ChatConversationFragment fragment;

    UserNamesCallback(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> value) {
        fetchNicknames(value);
    }

    /**
     * fetch nicknames of the given users from app server,
     * users whose nickname is already in the local cache are skipped;
     * if none are left, show them directly
     */
    public void fetchNicknames(List<String> userNames) {
        Map<String, User> userInfo = ((ChatAppInstance) ManagerFactory.getInstance()).getContactList();
        StringBuilder ids = new StringBuilder("");
        for (int i = 0; i < userNames.size(); i++) {
            String userName = userNames.get(i);

            if (userInfo == null || !userInfo.containsKey(userName)) {
                // Each id is sent with the EaseUserDB text removed and a comma added. For example,
                // uncached names a and b build "a,b,", and the last comma is then dropped to give
                // "a,b".
                ids.append(userName.replace(App.getCommonInfo().EaseUserDB, "") + ",");
            } else {
                User user = userInfo.get(userName);
                String nickFromCache = user.getNick();
                if (TextUtils.isEmpty(nickFromCache) || nickFromCache.indexOf(App.getCommonInfo().EaseUserDB) >= 0) {
                    ids.append(userName.replace(App.getCommonInfo().EaseUserDB, "") + ",");
                }
            }
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            SchomeApi.getUserInfoList(ids.toString(),
                    new UserInfoResponseListener(this, userNames),
                    ApiConfig.errorListener);
        } else {
            fragment.showNicknames(userNames);
        }
    }

    @Override
    public void onError(int error, String errorMsg) {

    }
}
