/*
 * Handles one page of system messages from the app server. The body is parsed into a response of
 * message entities. On success, the page count is stored, the messages are appended to the
 * fragment's list, the empty view and adapter are updated, and the unread count is reset.
 * Otherwise the server's message is shown. Either way, the pull-to-refresh view is told the
 * refresh has ended.
 */
package com.drarivel.schome.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

class SystemMessageResponseListener implements Response.Listener<String> {
    final SystemMessageFragment fragment;

    SystemMessageResponseListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseResponse(response);
    }

    public void parseResponse(String result) {
        LogUtils.log(result);
        // The loading view is hidden before parsing, so it goes away whatever the reply holds.
        fragment.loadingView.setVisibility(View.GONE);

        Gson gson = new Gson();
        ResponseEntity<MessageEntity> responseEntity = gson.fromJson(result, new SystemMessageTypeToken(this).getType());

        if (responseEntity.isStatusSuccess()) {
            fragment.responseEntity = responseEntity;
            fragment.totalPage = fragment.responseEntity.getDataInfo().getPageInfo().getTotalPage();
            // Messages are appended rather than replaced, so successive pages build up in one
            // list.
            fragment.messageList.addAll(responseEntity.getDataInfo().getListData());

            if (fragment.messageList == null || fragment.messageList.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.messageAdapter.setData(fragment.messageList);
            fragment.pullListView.onRefreshComplete();

            // 清除未读数量
            PrefUtils.putInt(fragment.getActivity(), "KEY_NO_VIEW_COUNT", 0);

        } else {
            fragment.showMessage(responseEntity.getMessage());
            fragment.pullListView.onRefreshComplete();
        }
    }
}
