/*
 * Replaces the contents of the conversation fragment's list with a fresh load. The adapter is
 * redrawn only if it has been created.
 */
package com.drarivel.schome.fragment;

class RefreshConversationRunnable implements Runnable {
    final ChatConversationFragment fragment;

    RefreshConversationRunnable(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.conversations.clear();
        fragment.conversations.addAll(fragment.loadConversations());
        if (fragment.conversationAdapter!= null) {
            fragment.conversationAdapter.notifyDataSetChanged();
        }
    }
}
