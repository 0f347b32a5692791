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

    MsgRemovedFromChatRunnable(com.drarivel.schome.activity.MessageActivity.RemovedHandler msgremovedhandler, List list)
    {
        handler = msgremovedhandler;
        removedUsers = list;
    }

    @Override
    public void run()
    {
        String s = handler.activity.getResources().getString(R.string.have_you_removed);
        // The static activityInstance is null when no chat is open, so it is checked before use.
        if(ChatActivity.activityInstance != null && removedUsers.contains(ChatActivity.activityInstance.getToChatUsername()))
        {
            // 1 is Toast.LENGTH_LONG; the text is the username followed by the removal message.
            Toast.makeText(handler.activity, (new StringBuilder(String.valueOf(ChatActivity.activityInstance.getToChatUsername()))).append(s).toString(), 1).show();
            ChatActivity.activityInstance.finish();
        }
        handler.activity.refreshUnread();
        handler.activity.contactListFragment.refreshList();
        handler.activity.conversationList.refresh();
    }
}
