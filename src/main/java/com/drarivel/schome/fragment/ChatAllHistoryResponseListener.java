/*
 * Handles the app server's reply to a user-details request for the chat history screen. The JSON
 * body is parsed through the matching type token into a response of user entities. If that
 * succeeds, each listed user is stored in UserCache and the history adapter is told to redraw.
 */
package com.drarivel.schome.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EmUserEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.UserCache;

import java.util.List;

class ChatAllHistoryResponseListener implements Response.Listener<String> {
    final ChatAllHistoryFragment fragment;

    ChatAllHistoryResponseListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleContactsResponse(response);
    }

    public void handleContactsResponse(String result) {
        LogUtils.log(result);

        Gson gson = new Gson();
        ResponseEntity<EmUserEntity> responseEntity = gson.fromJson(result, new ChatAllHistoryTypeToken(this).getType());

        // A body that parses to null, or a reply with a non-success status, leaves the cache and
        // the list untouched.
        if (responseEntity == null || !responseEntity.isStatusSuccess()) {
            return;
        }

        List<EmUserEntity> users = responseEntity.getDataInfo().getListData();
        if (users != null && users.size() > 0) {

            for (int index = 0; index < users.size(); index++) {
                UserCache.saveUser(users.get(index));
            }
            fragment.allHistoryAdapter.notifyDataSetChanged();
        }
    }
}
