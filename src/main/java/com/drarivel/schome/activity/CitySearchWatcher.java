/*
 * Text watcher on the city search field that filters the city list again after every edit; the
 * before and after callbacks are left empty.
 */
package com.drarivel.schome.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole current text is passed, not just the changed range, so each call filters from
		// the full query.
		activity.filterCities(s.toString());
	}

	final PickCityActivity activity;

	CitySearchWatcher(PickCityActivity activity) {
		super();
		this.activity = activity;
	}

}
