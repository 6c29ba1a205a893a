/*
 * Shows tracking for one waybill number by loading a web page whose address is the fixed prefix
 * plus the express_num extra, keeping the loading layer up until the page finishes.
 */
package com.galnovik.kangmeistyle.express;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;

/**
 * @ClassName ExpressAboutWebActivity
 * @Description 快递详情：在网页里查询单号(express_num)的物流
 */
public class ExpressAboutWebActivity extends BaseActivity {
	/**
	 * The query key comes last, so the number is appended to it directly.
	 */
	private static String url = "http://test.example/kmws/index.php/Express/index?express_num=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_express_about_web);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.tv_express_about_web_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.web_express_about_web);
		loadingHelp.showLoading();
		aboutWeb(webView, getIntent().getStringExtra("express_num"));
	}

	private void aboutWeb(WebView webView, String express_num) {
		WebSettings webSet = webView.getSettings();
		// 单列布局显示页面
		webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 使页面自适应手机屏幕
		webSet.setLoadWithOverviewMode(true);
		// 开启javascript
		webSet.setJavaScriptEnabled(true);
		// 自动加载网络图片
		webSet.setLoadsImagesAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished is the only place the loading layer is hidden on this screen.
				loadingHelp.setGone();
			}
		});
		webView.loadUrl(url + express_num);
	}

	/**
	 * The reload action does nothing here.
	 */
	@Override
	public void onReload() {
	}

	@Override
	public void helpTitleRight() {
	}
}
