/*
 * Order result screen that finds its title bar, order number, amount and finish views. Only the
 * finish text gets a click handler, which opens MyOrderActivity through openActivity with a true
 * flag.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivel.schome.R;

public class OrderResultActivity extends BaseActivity {

	private RelativeLayout titleBar;
	private TextView orderNoView, orderMoneyView, finishView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);
		initViews();
	}
	
	private void initViews() {
		titleBar = (RelativeLayout)findViewById(R.id.title_bar_rl);
		finishView = (TextView)findViewById(R.id.order_finish_tv);
		orderNoView = (TextView)findViewById(R.id.order_no_tv);
		orderMoneyView = (TextView)findViewById(R.id.order_money_tv);
		finishView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first; then the finish view's own action runs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_finish_tv:
			// The true flag is passed to openActivity along with the order list screen.
			openActivity(MyOrderActivity.class, true);
			break;

		default:
			break;
		}
	}
	
}
