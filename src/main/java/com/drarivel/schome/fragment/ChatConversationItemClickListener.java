/*
 * Opens a one-to-one chat when a row of the conversation screen's user list is tapped. The row's
 * item is a chat user name. It is looked up in UserCache, and ChatActivity is started with a
 * userId extra.
 */
package com.drarivel.schome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.UserCache;

class ChatConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ChatConversationFragment fragment;

    ChatConversationItemClickListener(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String userHx = fragment.userAdapter.getItem(position);
        // A user missing from UserCache is opened by the list's own name.
        User user = UserCache.getUser(userHx);
        // 进入聊天页面
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        // For a cached user, the stored username is sent instead of the row's value.
        intent.putExtra("userId", user == null ? userHx : user.getUsername());
        fragment.startActivity(intent);
    }
}
