/*
 * Hosts an image grid fragment as the whole content view. It adds the fragment under a fixed tag
 * only when none with that tag exists, so a recreated activity keeps its restored fragment instead
 * of stacking a second one.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.drarivel.schome.fragment.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(android.R.id.content, new ImageGridFragment(),
					"ImageGridActivity");
			transaction.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base FragmentActivity implementation forwards results to fragments that started the
		// request.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
