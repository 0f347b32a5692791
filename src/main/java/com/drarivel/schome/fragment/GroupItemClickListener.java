/*
 * Opens a group chat when a row of the conversation screen's group list is tapped. The row's
 * EMGroup supplies its id, which is passed to ChatActivity together with the group chat type
 * value.
 */
package com.drarivel.schome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;
import com.drarivel.schome.activity.ChatActivity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final ChatConversationFragment fragment;

    GroupItemClickListener(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMGroup  group=fragment.groupAdapter.getItem(position);

        // 进入群聊
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        // it's group chat
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", group.getGroupId());
        fragment.startActivity(intent);
    }
}
