/*
 * Builds a one-time guide: each string in the guide-pages array becomes one pager page, and the
 * start button closes the screen.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次启动时显示，最后一页的按钮回到首页
 */
public class GuideActivity extends BaseActivity {

	PagerAdapter pagerAdapter;
	View startButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		String[] texts = getResources().getStringArray(R.array.home_guide_pages);
		List<View> pages = new ArrayList<View>();
		for (String text : texts) {
			TextView page = (TextView) inflateView(R.layout.item_guide_page);
			page.setText(text);
			pages.add(page);
		}
		// The same text array also supplies the page titles, so page i's title is the same string
		// as its text.
		pagerAdapter = new CommonPagerAdapter(pages, texts);
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_vp);
		viewPager.setAdapter(pagerAdapter);
		// GuidePageChangeListener receives this activity so it can react to page changes;
		// startButton is stored in a field for the same kind of access.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		startButton = findViewById(R.id.start_btn);
		startButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the screen that started the guide.
		finish();
	}
}
