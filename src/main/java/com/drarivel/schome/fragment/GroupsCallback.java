/*
 * Receives a group list from a chat SDK request and passes it straight to the conversation
 * fragment's showGroups. onError does nothing, so a failed load changes nothing on screen.
 */
package com.drarivel.schome.fragment;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;

import java.util.List;

class GroupsCallback implements EMValueCallBack<List<EMGroup>> {
    final ChatConversationFragment fragment;

    GroupsCallback(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<EMGroup> value) {
        onGroupsLoaded(value);
    }

    /*
     * The callback when groups are loaded
     */
    public void onGroupsLoaded(List<EMGroup> value) {
        fragment.showGroups(value);
    }

    @Override
    public void onError(int error, String errorMsg) {

    }
}
