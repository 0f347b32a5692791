/*
 * Gson type token carrying the generic type List<CityEntity>, so a JSON array can be parsed into
 * city objects despite type erasure.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.CityEntity;

import java.util.List;

class CityListToken extends TypeToken<List<CityEntity>> {
	final PickCityActivity activity;

	CityListToken(PickCityActivity activity) {
		super();
		this.activity = activity;
	}
}
