package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

import java.util.List;

/**
 * Closes the open chat if its user was removed, then reloads the contact and conversation lists.
 */
class RemovedFromChatRunnable
    implements Runnable
{

    final com.drarivel.schome.activity.MessageActivity.RemovedHandler handler;
    private final List removedUsers;

    RemovedFromChatRunnable(com.drarivel.schome.activity.MessageActivity.RemovedHandler handler, List removedUsers)
    {
        this.handler = handler;
        this.removedUsers = removedUsers;
    }

    @Override
    public void run()
    {
        String removedMessage = handler.activity.getResources().getString(R.string.have_you_removed);
        // activityInstance is static and may be null when no chat is open, so it is checked first.
        if(ChatActivity.activityInstance != null && removedUsers.contains(ChatActivity.activityInstance.getToChatUsername()))
        {
            // The text is the username with the removal message appended to it.
            Toast.makeText(handler.activity, ChatActivity.activityInstance.getToChatUsername() + removedMessage, Toast.LENGTH_LONG).show();
            ChatActivity.activityInstance.finish();
        }
        handler.activity.contactListFragment.refreshList();
        handler.activity.conversationList.refresh();
    }
}
