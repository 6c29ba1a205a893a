/*
 * Shows the about page: a back button that finishes the activity, a line with the installed
 * versionName, and a web view that loads a fixed page. The loading view from BaseActivity stays up
 * until onPageFinished hides it.
 */
package com.galnovik.kangmeistyle.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;

/**
 * 关于我们：显示当前版本和介绍页面
 */
public class AboutAsActivity extends BaseActivity {
	private static String url = "http://test.example/kmws/index.php/About/index";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_about_as);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_about_as_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// If the package lookup throws, only a stack trace is printed, and the version text keeps
		// whatever the layout set.
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version_code)).setText("当前版本: V" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		WebView webView = (WebView) findViewById(R.id.webview_about_as);
		// Shown before loadUrl so the indicator covers the page until onPageFinished calls
		// setGone.
		loadingHelp.showLoading();
		WebSettings webSet = webView.getSettings();
		// Overview mode loads the page zoomed out to fit the screen width; JavaScript stays at its
		// default, which is off.
		webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSet.setLoadWithOverviewMode(true);
		webSet.setLoadsImagesAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingHelp.setGone();
			}
		});
		webView.loadUrl(url);
	}

	@Override
	public void onReload() {
	}

	@Override
	public void helpTitleRight() {
	}
}
