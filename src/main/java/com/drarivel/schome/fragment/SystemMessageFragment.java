/*
 * Pages through the system messages from SchomeApi.getSysMessages, shown with
 * SystemMessageActivity's MessageAdapter. Pulling down restarts at page 1 and clears the adapter.
 * Pulling up asks for the next page only while page is below totalPage; otherwise it just ends the
 * refresh. Each request carries a SystemMessageResponseListener built on this fragment, which gets
 * the package-private fields.
 */
package com.drarivel.schome.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.activity.SystemMessageActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息标签页：与 SystemMessageActivity 同一份列表，下拉刷新、上拉加载
 */
public class SystemMessageFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	View loadingView;
	View emptyView;
	ResponseEntity<MessageEntity> responseEntity;
	/**
	 * Starts at 0; while it stays 0, pulling up always stops without a request.
	 */
	int totalPage;
	List<MessageEntity> messageList = new ArrayList<MessageEntity>();
	SystemMessageActivity.MessageAdapter messageAdapter;
	PullToRefreshListView pullListView;
	private int page;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_system_message, container, false);
		loadingView = view.findViewById(R.id.loading_pb);
		emptyView = view.findViewById(R.id.empty_tv);
		pullListView = (PullToRefreshListView) view.findViewById(R.id.message_lv);
		messageAdapter = new SystemMessageActivity.MessageAdapter(getActivity());
		pullListView.setAdapter(messageAdapter);
		pullListView.setOnRefreshListener(this);
		// The first request, for page 1, starts while the view is being built.
		loadMessages(true);
		return view;
	}

	void loadMessages(boolean fromStart) {
		if (fromStart) {
			page = 1;
			// The adapter is emptied before the request is sent, so the list is empty until the
			// response comes in.
			messageAdapter.clear();
		} else if (page >= totalPage) {
			pullListView.onRefreshComplete();
			return;
		} else {
			// page is raised before the request and stays raised whatever the response is.
			page++;
		}
		SchomeApi.getSysMessages(page + "", new SystemMessageResponseListener(this), null);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMessages(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMessages(false);
	}

	void showMessage(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
