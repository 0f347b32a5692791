package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

import java.util.List;

/**
 * Closes the open chat if its user was removed, then updates the unread count and both lists.
 */
class MsgRemovedFromChatRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RemovedHandler handler;
    private final List removedUsers;

    MsgRemovedFromChatRunnable(com.drarivel.schome.activity.MessageActivity.RemovedHandler handler, List removedUsers)
    {
        this.handler = handler;
        this.removedUsers = removedUsers;
    }

    @Override
    public void run()
    {
        String removedMessage = handler.activity.getResources().getString(R.string.have_you_removed);
        // The static activityInstance is null when no chat is open, so it is checked before use.
        if(ChatActivity.activityInstance != null && removedUsers.contains(ChatActivity.activityInstance.getToChatUsername()))
        {
            // The text is the username followed by the removal message.
            Toast.makeText(handler.activity, ChatActivity.activityInstance.getToChatUsername() + removedMessage, Toast.LENGTH_LONG).show();
            ChatActivity.activityInstance.finish();
        }
        handler.activity.refreshUnread();
        handler.activity.contactListFragment.refreshList();
        handler.activity.conversationList.refresh();
    }
}
