/*
 * Handles a page of system messages for SystemMessageActivity. The reply is logged and parsed
 * through MessageListTypeToken. On success its rows are added to the activity's message list,
 * which then feeds the adapter. A successful load also records the total page count, switches the
 * empty view and resets a stored count preference. Both outcomes end the pull-to-refresh
 * animation.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.lang.reflect.Type;

class SystemMessageLoadListener implements Response.Listener<String>{

    final SystemMessageActivity activity;

    SystemMessageLoadListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleMessageList(response);
    }

    //加载消息列表
    public void handleMessageList(String response) {
        LogUtils.log(response);
        // Hidden before parsing so the loading view goes away whether the reply succeeds or fails.
        activity.loadingView.setVisibility(View.GONE);
        Gson gson = new Gson();
        Type type = new MessageListTypeToken(this).getType();
        ResponseEntity<MessageEntity> res = gson.fromJson(response, type);
        if (res.isStatusSuccess()) {
            activity.responseEntity = res;
            activity.totalPage = activity.responseEntity.getDataInfo().getPageInfo().getTotalPage();
            // Rows are appended, so each loaded page adds to the messages already held.
            activity.messageList.addAll(res.getDataInfo().getListData());
            if (activity.messageList == null || activity.messageList.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }else {
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.messageAdapter.setData(activity.messageList);
            activity.refreshListView.onRefreshComplete();
            // A successful load sets the KEY_NO_VIEW_COUNT preference back to 0.
            PrefUtils.putInt(activity, "KEY_NO_VIEW_COUNT",0);
        }else {
            activity.showToast(res.getMessage());
            activity.refreshListView.onRefreshComplete();
        }
    }
}
