/*
 * Loads a page in an in-app WebView under a title bar; back is the only view wired to onClick.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.SysArticleEntity;

/**
 * 网页：显示 KEY_WEB_TITLE 并打开 KEY_WEB_URL；没有网址时打开用户协议
 */
public class WebViewActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		findViewById(R.id.back_btn).setOnClickListener(this);
		String title = getIntent().getStringExtra("KEY_WEB_TITLE");
		String url = getIntent().getStringExtra("KEY_WEB_URL");
		// With no URL extra, the app-wide article list is searched for the title 用户协议. If several
		// match, the last one wins; if none match or the list is null, the title extra is kept and
		// nothing loads.
		if (url == null && App.getSysArticles() != null) {
			for (SysArticleEntity article : App.getSysArticles()) {
				if ("用户协议".equals(article.getTitle())) {
					title = article.getTitle();
					url = article.getLink();
				}
			}
		}
		((TextView) findViewById(R.id.title_tv)).setText(title);
		WebView webView = (WebView) findViewById(R.id.web_wv);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// a browser app.
		webView.setWebViewClient(new WebViewClient());
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
