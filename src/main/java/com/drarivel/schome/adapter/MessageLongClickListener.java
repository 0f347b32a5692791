package com.drarivel.schome.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.ContextMenu;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final int position;

    MessageLongClickListener(ChatAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
	public boolean onLongClick(View v) {
      // Passes the row position and the message's type ordinal to ContextMenu. The result returns
      // to the activity under ChatActivity.REQUEST_CONTEXT_MENU.
      adapter.activity.startActivityForResult(new Intent(this.adapter.activity, ContextMenu.class).putExtra("position", this.position).putExtra("type", adapter.getItem(position).getType().ordinal()), ChatActivity.REQUEST_CONTEXT_MENU);
      return false;
    }
  }
