/*
 * Shows an invite page addressed by a fixed url plus the stored userID, and shares that same
 * address to WeChat Moments. initView fills shareUrl first, then loads it in the web view and
 * registers the WeChat handlers, so the page and the later share use the same value. A click on
 * the invite button builds the Moments content, posts it through the shared UMSocialService, and
 * reports the outcome in a toast.
 */
package com.galnovik.kangmeistyle.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * 邀请有赏：显示邀请页面，邀请按钮把邀请页面分享到微信朋友圈
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
	private static String url = "http://test.example/kmws/index.php/Invite/index?uid=";
	private String shareUrl;
	/**
	 * Fetched at field initialisation with the descriptor "com.umeng.share"; setShareContentUrl
	 * sets the media on it and performShare posts through it.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_invite_friend);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_invite_friend_back).setOnClickListener(this);
		findViewById(R.id.tv_invite_friend_invite).setOnClickListener(this);
		// 邀请页面带上自己的uid
		shareUrl = url + sp.getInt("userID", 0);
		// shareUrl must already hold the uid at this point, since aboutWeb loads it; with no
		// stored userID the page is requested with uid=0.
		WebView webView = (WebView) findViewById(R.id.webview_invite_friend);
		loadingHelp.showLoading();
		aboutWeb(webView);
		// The handlers are registered during initView, so they exist before the first click can
		// start a share.
		addWXPlatform();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_invite_friend_back:
			finish();
			break;
		case R.id.tv_invite_friend_invite:
			setShareContentUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void aboutWeb(WebView webView) {
		WebSettings webSet = webView.getSettings();
		webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSet.setLoadWithOverviewMode(true);
		// Unlike the about page, this page runs with JavaScript turned on.
		webSet.setJavaScriptEnabled(true);
		webSet.setLoadsImagesAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingHelp.setGone();
			}
		});
		webView.loadUrl(shareUrl);
	}

	/**
	 * 微信分享类设置
	 */
	private void addWXPlatform() {
		String appId = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 设置分享内容 url及图片
	 */
	private void setShareContentUrl(SHARE_MEDIA share_media) {
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("邀请有赏");
		circleMedia.setShareContent("掌商宝");
		circleMedia.setShareMedia(new UMImage(this, R.drawable.share_logo_icon));
		// The share link is shareUrl, the same address shown in the web view.
		circleMedia.setTargetUrl(shareUrl);
		mController.setShareMedia(circleMedia);
		performShare(share_media);
	}

	/**
	 * 执行分享
	 */
	private void performShare(SHARE_MEDIA share_media) {
		mController.postShare(this, share_media, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				Log.e("result", "code=" + eCode);
				// Only code 200 counts as success; every other code shows the failure toast.
				if (eCode == 200) {
					showShortToast("分享成功");
				} else {
					showShortToast("分享失败");
				}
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
