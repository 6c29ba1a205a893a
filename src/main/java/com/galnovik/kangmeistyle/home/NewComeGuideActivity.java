/*
 * Shows a fixed web guide page in a WebView, below a back button that closes the screen. The base
 * loading view appears before the load starts, and the WebViewClient's onPageFinished hides it.
 */
package com.galnovik.kangmeistyle.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;

/**
 * 新人入门
 * 
 */
public class NewComeGuideActivity extends BaseActivity {
	/**
	 * Every visit loads this same page, with no parameters added.
	 */
	private static String url="http://test.example/kmws/index.php/Guide/index";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewLoadingAuto(R.layout.activity_new_come_guide);
		initView();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.tv_new_come_guide_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView=(WebView)findViewById(R.id.web_new_come_guide);
		// The loading view stays visible until onPageFinished calls setGone.
		loadingHelp.showLoading();
		aboutWeb(webView);
	}
	
	private void aboutWeb(WebView webView){
		WebSettings webSet = webView.getSettings();
        // 单列布局显示页面
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 使页面自适应手机屏幕
        webSet.setLoadWithOverviewMode(true);
        // 开启javascript
        webSet.setJavaScriptEnabled(true);
        // 自动加载网络图片
        webSet.setLoadsImagesAutomatically(true);
        // JavaScript and automatic image loading are turned on above, before this load starts.
        webView.loadUrl(url);
        // The client is set in the same main-thread call as loadUrl, so it is in place before any
        // page callback runs.
        webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				loadingHelp.setGone();
			}
			
			// Returning the default result keeps followed links opening inside this WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@Override
	public void onReload() {		
	}
	
	@Override
	public void helpTitleRight() {
	}
}
