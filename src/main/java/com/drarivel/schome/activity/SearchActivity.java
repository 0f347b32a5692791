/*
 * Keeps search history as one string in PrefUtils under "SEARCH_KEY", shaped like "[a,b,c]".
 * doSearch appends a new keyword to it and opens FindTechActivity. refreshHistory parses the
 * string, filters entries by substring and rebuilds the list adapter. The text watcher calls
 * refreshHistory on every edit, so the list narrows as the user types. onResume reloads the list,
 * which shows entries saved by an earlier search.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements Response.ErrorListener {

	private EditText searchEt;

	private BaseListAdapter<String> adapter;

	private ListView searchListView;

	private Button cancelBtn;
	private Button clearHistoryBtn;
	private LinearLayout searchDoLayout; 

	/**
	 * A raw list of history strings, rebuilt from preferences on each refresh.
	 */
	private List history;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		bindListeners();
		// On first start, both this call and onResume run, so the history is loaded twice.
		loadHistory();
	}

	private void initViews() {
		searchEt = (EditText) findViewById(R.id.search_et);
		searchListView = (ListView) findViewById(R.id.search_listview);
		cancelBtn = (Button) findViewById(R.id.search_cancel_btn);
		clearHistoryBtn = (Button) findViewById(R.id.clear_history_btn);
		searchDoLayout = (LinearLayout) findViewById(R.id.search_do_ly);

		cancelBtn.setOnClickListener(this);
		clearHistoryBtn.setOnClickListener(this);
		searchDoLayout.setOnClickListener(this);
	}

	private void loadHistory() {
		refreshHistory("");
	}

	private void bindListeners() {
		searchEt.addTextChangedListener(new SearchTextWatcher());
		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		searchEt.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.search_do_ly:
			doSearch();
			break;
		case R.id.search_cancel_btn:
			finish();
			break;
		case R.id.clear_history_btn:
			// An empty string is treated the same as no history by both doSearch and
			// refreshHistory.
			PrefUtils.putString(this, "SEARCH_KEY", "");
			refreshHistory("");
		}

		// Runs after the switch for every click, including clicks that have already called
		// finish().
		super.onClick(v);
	}

	/**
	 * An empty keyword does nothing. For example, with stored "[math]", searching "physics" saves
	 * "[math,physics]"; with no history it saves "[physics]". A keyword is stored as typed, so a
	 * comma inside it reads back as two entries.
	 */
	public void doSearch() {
		String keywords = searchEt.getText().toString();
		String arrString = "";
		if (!"".equals(keywords)) {
			String historyStr = PrefUtils.getString(this, "SEARCH_KEY");
			if (historyStr == null || "".equals(historyStr)) {
				arrString = "[" + keywords + "]";
			} else {
				// The duplicate test matches whole entries, so "ma" is still saved if "math" is
				// already stored.
				int i = historyStr.replace("[", ",").replace("]", ",").indexOf("," + keywords + ",");
				if (i < 0) {
					arrString = historyStr.replace("]", "," + keywords + "]");
				} else {
					// A repeated keyword leaves the string unchanged, so the entry does not move
					// to the end.
					arrString = historyStr;
				}
			}
			PrefUtils.putString(this, "SEARCH_KEY", arrString);
			openTechList(keywords);
		}
	}

	public void openTechList(String keyWord) {
		Intent i = new Intent(this, FindTechActivity.class);
		i.putExtra("SEARCH_KEY", keyWord);
		// The "parent" extra marks the search screen as the origin of the request.
		i.putExtra("parent", "SEARCH_KEY");
		
		startActivity(i);
	}

	/**
	 * The clear button is hidden first and shown again whenever the stored string is non-empty,
	 * even if the filter matches nothing.
	 */
	public void refreshHistory(String keywords) {
		clearHistoryBtn.setVisibility(View.GONE);
		
		String historyStr = PrefUtils.getString(this, "SEARCH_KEY");
		history = new ArrayList();
		if (!(historyStr == null || "".equals(historyStr))) {
			
			 String[] historyArr =
			 (historyStr.replace("[",
			 "")).replace("]","").split(",");
			function: for (int i = 0; i < historyArr.length; i++) {
				// The empty check runs before the null check, so a null filter short-circuits and
				// never reaches indexOf.
				if (("".equals(keywords) || keywords == null)
						|| historyArr[i].indexOf(keywords) > -1) {
					history.add(historyArr[i]);
				}

				// The size is tested after each add, so the loop stops once 11 entries are kept.
				// For example, 15 matches show 11.
				if (history.size() > 10)
					break function;
			}
			
			clearHistoryBtn.setVisibility(View.VISIBLE);
		}
		// A new adapter replaces the old one on every refresh.
		adapter = new SearchAdapter(this, this, history,
				R.layout.find_teach_listview_item);
		searchListView.setAdapter(adapter);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtils.logError(error);
	}

	class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			Log.i("", "输入文本之前的状态");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.i("", "输入文字中的状态，count是一次性输入字符数");
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.i("", "输入文字后的状态");
			// Only this callback does any work: it filters the history by the field's current
			// text.
			refreshHistory(s.toString());
		}
	}

	

}
