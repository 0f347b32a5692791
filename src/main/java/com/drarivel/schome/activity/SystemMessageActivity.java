/*
 * Paged list of system messages. Pull-down clears the adapter and reloads page 1, pull-up asks for
 * the next page until totalPage is reached, and the clear action asks the server to clear the
 * messages. Page replies go to SystemMessageLoadListener and clear replies go to
 * SystemMessageReadListener, both built on this activity, while network errors from both requests
 * come back to onErrorResponse here. This class only reads totalPage but advances page itself.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息：分页列表，下拉刷新、上拉加载，可清空
 */
public class SystemMessageActivity extends BaseActivity implements Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	View loadingView;
	View emptyView;
	ResponseEntity<MessageEntity> responseEntity;
	/**
	 * Starts at 0, so a pull-up before totalPage is updated stops at once, because page 1 >= 0.
	 */
	int totalPage;
	List<MessageEntity> messageList = new ArrayList<MessageEntity>();
	MessageAdapter messageAdapter;
	PullToRefreshListView refreshListView;
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		loadingView = findViewById(R.id.loading_pb);
		emptyView = findViewById(R.id.empty_tv);
		refreshListView = (PullToRefreshListView) findViewById(R.id.message_lv);
		messageAdapter = new MessageAdapter(this);
		refreshListView.setAdapter(messageAdapter);
		refreshListView.setOnRefreshListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.clear_tv).setOnClickListener(this);
		refreshMessages(true);
	}

	void refreshMessages(boolean fromStart) {
		if (fromStart) {
			page = 1;
			messageAdapter.clear();
		} else if (page >= totalPage) {
			refreshListView.onRefreshComplete();
			return;
		} else {
			page++;
		}
		// The page number is sent as a string; for example, page 3 is sent as "3".
		SchomeApi.getSysMessages(page + "", new SystemMessageLoadListener(this), this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		} else {
			SchomeApi.clearSysMessages(new SystemMessageReadListener(this), this);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshMessages(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshMessages(false);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Hides the loading view and stops the pull indicator, so the list can be pulled again
		// after a failure.
		loadingView.setVisibility(View.GONE);
		refreshListView.onRefreshComplete();
		showToast(R.string.net_error);
	}

	/**
	 * 消息行：内容和发送时间
	 */
	public static class MessageAdapter extends BaseListAdapter<MessageEntity> {
		public MessageAdapter(Context context) {
			super(context, null, R.layout.item_system_message);
		}

		@Override
		public void convert(ViewHolder holder, MessageEntity message, int position) {
			holder.setText(R.id.content_tv, message.Message);
			holder.setText(R.id.date_tv, message.SentDatetime);
		}
	}
}
