/*
 * Handles a tap in the city list by handing the chosen city's name back to the caller as the
 * activity result and closing the picker.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.CityEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is ignored, so tapping it neither returns a result nor closes the screen.
		if (position != 0) {
			CityEntity city = (CityEntity) activity.cityAdapter
					.getItem(position);
			Intent data = new Intent();
			// The caller reads the name from the "KEY_CITY_NAME" extra.
			data.putExtra("KEY_CITY_NAME", city.getName());
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

	final PickCityActivity activity;

	CityItemClickListener(PickCityActivity activity) {
		super();
		this.activity = activity;
	}

}
