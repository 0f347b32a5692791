/*
 * Lets the user pick a city. The full list is parsed once from a raw JSON resource into cities.
 * filterCities builds the visible list from it, with a null placeholder first where the adapter
 * draws the located city. Search typing, side bar touches and row taps are handled by listener
 * classes that receive this activity.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.CityEntity;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.sortlistview.SideBar;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：搜索或按字母索引，点选的城市作为结果返回；第一行是定位城市
 */
public class PickCityActivity extends BaseActivity {

	CityAdapter cityAdapter;
	ListView cityListView;
	SideBar sideBar;
	private List<CityEntity> cities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_city);
		findViewById(R.id.back_btn).setOnClickListener(this);
		cities = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.home_cities),
				StandardCharsets.UTF_8), new CityListToken(this).getType());
		cityListView = (ListView) findViewById(R.id.city_lv);
		cityAdapter = new CityAdapter();
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		((EditText) findViewById(R.id.search_et)).addTextChangedListener(new CitySearchWatcher(this));
		sideBar = (SideBar) findViewById(R.id.side_bar);
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
		// An empty key matches every city, because contains("") is always true, so the screen
		// opens with the whole list.
		filterCities("");
	}

	@Override
	public void onClick(android.view.View v) {
		finish();
	}

	void filterCities(String key) {
		List<CityEntity> list = new ArrayList<CityEntity>();
		// Position 0 is reserved for the located-city row, so real cities start at index 1; both
		// convert and getPositionForSection rely on this.
		list.add(null);
		for (CityEntity city : cities) {
			// A city matches by a name substring or by its letter ignoring case; for example, key
			// "b" keeps every city whose letter is "B".
			if (city.getName().contains(key) || city.getLetter().equalsIgnoreCase(key)) {
				list.add(city);
			}
		}
		cityAdapter.setData(list);
	}

	class CityAdapter extends BaseListAdapter<CityEntity> {
		CityAdapter() {
			super(PickCityActivity.this, null, R.layout.item_city);
		}

		@Override
		public void convert(ViewHolder holder, CityEntity city, int position) {
			// Row 0 holds the null placeholder, so it reads the stored located city instead; an
			// empty stored value shows the not-located text.
			if (position == 0) {
				String located = PrefUtils.getString(PickCityActivity.this, "PREF_KEY_LOCATED_CITY");
				holder.setText(R.id.letter_tv, getString(R.string.home_located_city));
				holder.setVisible(R.id.letter_tv, true);
				holder.setText(R.id.name_tv, located.length() > 0 ? located : getString(R.string.home_not_located));
			} else {
				// The letter header appears only on the first city of each letter run. This
				// assumes cities sharing a letter are adjacent. Position 1 always shows it because
				// position 0 is the placeholder.
				boolean first = position == 1 || !city.getLetter().equals(getItem(position - 1).getLetter());
				holder.setText(R.id.letter_tv, city.getLetter());
				holder.setVisible(R.id.letter_tv, first);
				holder.setText(R.id.name_tv, city.getName());
			}
		}

		/**
		 * 该字母的第一个城市的位置，没有时为 -1
		 */
		int getPositionForSection(char section) {
			// Starts at 1 to skip the null placeholder. It compares the first character of each
			// letter case-sensitively and returns the earliest match.
			for (int i = 1; i < getCount(); i++) {
				if (getItem(i).getLetter().charAt(0) == section) {
					return i;
				}
			}
			return -1;
		}
	}
}
