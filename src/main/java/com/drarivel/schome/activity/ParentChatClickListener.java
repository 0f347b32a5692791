/*
 * Opens a chat with one listed parent when that row's talk button is tapped, using the adapter's
 * TechDetailActivity as context.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChat;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.ToastUtils;
import com.drarivel.schome.utils.UserUtils;

class ParentChatClickListener implements View.OnClickListener {
    final ParentListAdapter adapter;
    private final TeacherDetailEntity.OrderParentList parent;

    ParentChatClickListener(ParentListAdapter adapter, TeacherDetailEntity.OrderParentList parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless checkLogin returns true; if EMChat is not logged in, a relogin
        // toast is shown instead. Otherwise ChatActivity opens with a userId made by appending the
        // parent's Id to the common info's EaseUserDB value.
        if(UserUtils.checkLogin(adapter.activity))
            if(!EMChat.getInstance().isLoggedIn())
                ToastUtils.show(adapter.activity, R.string.relogin);
            else
                adapter.activity.startActivity((new Intent(adapter.activity, ChatActivity.class)).putExtra("userId", App.getCommonInfo().EaseUserDB + parent.Id));
    }
}
