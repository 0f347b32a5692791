/*
 * Lists the user's orders in a pull-to-refresh list with two tabs split by SubjectType. onCreate
 * sets up views, adapter and listeners, checks the intent for a finished WeChat payment, then puts
 * the list into its refreshing state; the pull-down callback is what calls loadOrders. loadOrders
 * resets the lists and queues the order request, and refreshAdapter copies the orders of the
 * current tab from cachedOrders into orders for the adapter. Tapping a row opens
 * OrderDetailActivity for a result, and any RESULT_OK return reloads everything.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class MyOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImageButton backButton;
	PullToRefreshListView orderList;

	/**
	 * The adapter shows orders, the subset of cachedOrders for the chosen tab.
	 */
	BaseListAdapter<MyOrderEntity> orderAdapter;// 订单适配器
	List<MyOrderEntity> orders;
	private List<MyOrderEntity> pendingOrders;
	/**
	 * The full order list that refreshAdapter filters; null until the first loadOrders.
	 */
	List<MyOrderEntity> cachedOrders;
	TextView noDataText;
	/**
	 * 1 is the one-to-one tab and 2 the class tab, as set by update.
	 */
	private int orderFilter = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initViews();
		initAdapter();
		bindListeners();
		checkWeixinPayResult();
		orderList.setRefreshing();
	}

	private void bindListeners() {
		orderList.setOnItemClickListener(this);
		orderList.setOnRefreshListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 加载订单
	 */
	final void loadOrders() {
		orders = new ArrayList<>();
		cachedOrders = new ArrayList<>();
		pendingOrders = new ArrayList<>();
		SchomeApi.getOrders(new OrderListResponseListener(this), this);
		// Runs right after the request is queued, while cachedOrders is still empty, so the list
		// shows nothing until the response arrives.
		refreshAdapter();
	}

	// 按当前标签（一对一 / 班课）从全部订单中筛出要显示的订单
	final void refreshAdapter() {
		orders = new ArrayList<>();
		// The null check covers a tab switch made before any load has created cachedOrders.
		for (int i = 0; cachedOrders != null && i < cachedOrders.size(); i++) {
			MyOrderEntity order = cachedOrders.get(i);
			// Filter 2 keeps only SubjectType 2; filter 1 keeps every other type, e.g. types 1 and
			// 3 both show on the first tab.
			if ((order.SubjectType == 2) == (orderFilter == 2)) {
				orders.add(order);
			}
		}
		orderAdapter.setData(orders);
	}

	private void initAdapter() {
		// Starts with null data; rows only appear through setData in refreshAdapter.
		orderAdapter = new OrderListAdapter(this, this, null, R.layout.list_item_order);
		orderList.setAdapter(orderAdapter);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		orderList = (PullToRefreshListView) findViewById(R.id.order_list);
		noDataText = (TextView) findViewById(R.id.no_data_tv);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are offset by one: 0 is ignored and position n maps to orders[n - 1], so
		// position 1 opens the first order.
		if (position == 0 || position > orders.size()) {
			return;
		}
		String orderCode = orders.get(position - 1).OrderCode;
		Intent orderDetailIntent = new Intent(this, OrderDetailActivity.class);
		orderDetailIntent.putExtra("OrderCode", orderCode);
		// onActivityResult checks only the result code, so a RESULT_OK from any request reloads
		// the list.
		startActivityForResult(orderDetailIntent, 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Also closes the progress dialog of the finish-payment request.
		DialogUtils.dismissProgress();
		showToast(R.string.net_error);
		// Stops the refresh indicator so it does not keep spinning after a failure.
		orderList.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up loads nothing and just ends the refresh state.
		orderList.onRefreshComplete();
	}

	/**
	 * 检查微信支付的结果
	 */
	private void checkWeixinPayResult() {
		boolean isWeixinPayFinish = getIntent().getBooleanExtra("KEY_IS_WEIXIN_PAY_FINISH", false);
		// 微信支付完成了
		if (isWeixinPayFinish && isLoggedIn()) {
			if (!TextUtils.isEmpty(UserUtils.pendingOrderCode)) {
				// This progress dialog stays up until something dismisses it, such as
				// onErrorResponse on failure.
				DialogUtils.showProgress(this, getString(R.string.please_wait));
				// 通知服务器：支付完成微信支付(支付结果为成功的情况下)
				SchomeApi.finishPayOrder(UserUtils.pendingOrderCode, 1, new ActionResponseListener(this), this);
			}
		}
	}

	/**
	 * Tab ids set the filter; any other view id leaves it as it was but still re-filters.
	 */
	public void update(View view) {
		switch (view.getId()) {
		case R.id.one_to_one_rb:
			orderFilter = 1;
			break;
		case R.id.class_rb:
			orderFilter = 2;
			break;
		default:
			break;
		}
		// Re-filters the shown orders by the chosen tab.
		refreshAdapter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			loadOrders();
		}
	}
}
