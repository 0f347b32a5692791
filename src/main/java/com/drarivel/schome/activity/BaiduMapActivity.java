/*
 * Runs in one of two modes, chosen by whether the launch intent has a "latitude" extra. In view
 * mode it shows the given address and coordinates as text and starts no location client. Otherwise
 * it shows a progress dialog, starts a Baidu LocationClient and shows each fix it receives. The
 * send button appears after the first fix, and sending returns latitude, longitude and address.
 * onDestroy stops the client only when one was started.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarivel.schome.R;

/**
 * 位置：带 latitude/longitude/address 打开时显示该位置；否则定位当前位置，发送时返回这三个 extra。
 * 地图由占位视图代替
 */
public class BaiduMapActivity extends BaseActivity implements BDLocationListener {
	ProgressDialog progressDialog;
	private LocationClient locationClient;
	/**
	 * Holds the latest fix; onClick sends nothing while it is null.
	 */
	private BDLocation lastLocation;
	private TextView locationText;
	private View sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		locationText = (TextView) findViewById(R.id.map_view);
		sendButton = findViewById(R.id.btn_location_send);
		sendButton.setOnClickListener(this);
		if (getIntent().hasExtra("latitude")) {
			showLocation(getIntent().getStringExtra("address"), getIntent().getDoubleExtra("latitude", 0),
					getIntent().getDoubleExtra("longitude", 0));
			// The return skips the progress dialog and the location client, so locationClient
			// stays null in view mode.
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.Making_sure_your_location));
		progressDialog.setOnCancelListener(new BaiduMapCancelListener(this));
		progressDialog.show();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		// bd09ll is Baidu's latitude/longitude coordinate system, so the returned coordinates are
		// in that system.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored and the progress dialog stays up.
		if (location == null) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		lastLocation = location;
		// The city is used as the address, both here and in the returned extras.
		showLocation(location.getCity(), location.getLatitude(), location.getLongitude());
		sendButton.setVisibility(View.VISIBLE);
	}

	private void showLocation(String address, double latitude, double longitude) {
		// For example, address "A" with 39.9 and 116.4 shows as "A", then a new line, then "39.9,
		// 116.4".
		locationText.setText(address + "\n" + latitude + ", " + longitude);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_location_send && lastLocation != null) {
			// The extras are added to the launch intent, which is then returned as the result.
			setResult(RESULT_OK, getIntent().putExtra("latitude", lastLocation.getLatitude())
					.putExtra("longitude", lastLocation.getLongitude()).putExtra("address", lastLocation.getCity()));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
}
