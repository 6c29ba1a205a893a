/*
 * Shows an article in a WebView with one of the user's own ads in a panel, and shares the article
 * with that ad to WeChat Moments. The ad list is fetched on create. Only status-3 ads are kept,
 * and the panel starts on the ad marked default (is_default 2). The popup's "change" action steps
 * through those ads. If there are none, it offers the settings screen and reloads the list when
 * that screen returns RESULT_OK. The "share" action asks the server to attach the ad now shown
 * (tracked by advert_num) to the article, then shares the URL the server returns.
 */
package com.galnovik.kangmeistyle.advert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.AdvertListInfo;
import com.galnovik.kangmeistyle.jsondata.ArticleListInfo;
import com.galnovik.kangmeistyle.jsondata.InsertAdvertInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文章插入广告页面
 */

public class InsertAdavertActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_title, tv_time, tv_item_title, tv_item_info, tv_adver;
	private LinearLayout ll_insert_advert;
	private WebView webView;
	// 广告展示
	private ImageView iv_advert;
	private View inflate;
	private LayoutInflater layoutInflater;
	private PopupWindow popupWindow;
	private ArticleListInfo.ArticleInfo articleInfo;
	/**
	 * Starts as the article's own URL; a successful insert replaces it with the URL the server
	 * returns, which becomes the share target.
	 */
	private String shareUrl;

	/**
	 * Share controller that setShareContentUrl fills with the Moments content and performShare
	 * posts through.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Holds only the ads with status 3. It is null until the first successful list response and is
	 * rebuilt on each later one.
	 */
	private ArrayList<AdvertListInfo.AdvertInfo> adverCanUsetList;
	/**
	 * Index into adverCanUsetList of the ad now in the panel; insertAdvert sends that ad's id, so
	 * the shared ad is always the one on screen.
	 */
	private int advert_num;
	/**
	 * True when the server returned any ads at all, even if none has status 3; isShowHint uses it
	 * to pick its message.
	 */
	private  boolean getAdvert = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_insert_advert);
		initView();
	}

	private void initView() {
		loadingHelp.showLoading();
		layoutInflater = LayoutInflater.from(this);
		// 获取广告列表
		getAdvertData();
		// 接文章对象
		articleInfo = (ArticleListInfo.ArticleInfo) getIntent().getSerializableExtra(
				"articleInfo");
		// The article is read without a null check here and at the loadUrl call, so the
		// "articleInfo" extra must be present.
		shareUrl = articleInfo.getUrl();

		// Inflated once and reused as the content of every popup that popu creates; its two
		// buttons are routed to this class's onClick.
		inflate = layoutInflater.inflate(R.layout.advert_popu_add, null);

		findViewById(R.id.tv_insert_advert_back).setOnClickListener(this);
		findViewById(R.id.tv_insert_advert_add).setOnClickListener(this);
		
		inflate.findViewById(R.id.tv_popu_add_advert_change).setOnClickListener(this);
		inflate.findViewById(R.id.tv_popu_add_advert_share).setOnClickListener(this);
		
		tv_title = (TextView) findViewById(R.id.tv_inset_advert_title);
		tv_time = (TextView) findViewById(R.id.tv_inset_advert_time);
		ll_insert_advert = (LinearLayout) findViewById(R.id.ll_insert_advert);
		tv_item_title = (TextView) findViewById(R.id.tv_insert_advert_item_title);
		tv_item_info = (TextView) findViewById(R.id.tv_insert_advert_item_info);
		iv_advert = (ImageView) findViewById(R.id.iv_insert_advert);
		tv_adver = (TextView) findViewById(R.id.tv_insert_advert_advert);

		// 格式化日期
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

		if (articleInfo != null) {
			tv_title.setText(articleInfo.getTitle());
			// add_time is in seconds, so it is scaled to milliseconds for the formatter; 1,000,000
			// s becomes 1,000,000,000 ms, shown as month-day hour:minute.
			String date = dateFormat.format(articleInfo.getAdd_time() * 1000L);
			tv_time.setText(date);

		}

		webView = (WebView) findViewById(R.id.webview_insert_advert);
		

		WebSettings webSet = webView.getSettings();

		webSet.setJavaScriptEnabled(true);

		webSet.setLoadsImagesAutomatically(true);
		webSet.setLoadWithOverviewMode(true);
		webSet.setPluginState(WebSettings.PluginState.ON);

		webView.loadUrl(articleInfo.getUrl());

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Follows each link inside this same WebView; returning true tells the WebView the
				// host has handled the URL.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The loading view stays up until the first page finishes and then hides.
				loadingHelp.setGone();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error replaces the loading view with the base activity's error state.
				loadingHelp.showErro();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {
		});

		//微信分享设置
		addWXPlatform();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_insert_advert_back:
			finish();
			break;
		case R.id.tv_insert_advert_add:
			popu(v);
			break;
		case R.id.tv_popu_add_advert_change:
			//更新广告
			isShowHint();
			popupWindow.dismiss();
			break;
		case R.id.tv_popu_add_advert_share://插入广告
			insertAdvert();
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}


	/**
	 * 提示广告
	 * */
	private void isShowHint() {
		//判断是否设置过广告，并且数量大于0
		if (getAdvert == true && adverCanUsetList != null 
				&& adverCanUsetList.size() > 0) {
			setAdvert(false);
		}else {
			// The left button opens the ad settings screen for a result, and onActivityResult
			// reloads the list when it returns OK; the right button does nothing here.
			MyDialog myDialog = new MyDialog(this) {
				@Override
				public void RightListener() {
				}

				@Override
				public void leftListener() {
					
					startActivityForResult(new Intent(InsertAdavertActivity.this,
							SettingAdvertActivity.class) , ConstantInfo.IS_INSERTADAVERTACTIVITY);
				}
			};
			myDialog.setTitle("本功能可在网络热文中插入你自己的广告");
			myDialog.setTitleSize(14);
			// "Not set" is shown when the server had no ads; "none approved" when it had ads but
			// none with status 3.
			if (getAdvert == false) {
				myDialog.setInfo("你还没设置广告");
			}else if (getAdvert == true && adverCanUsetList != null 
					&& adverCanUsetList.size() <= 0) {
				myDialog.setInfo("你没有审核通过的广告");
			}
			myDialog.setLeft("设置广告");
			myDialog.setRight("先去看看");
			myDialog.show();
		}
	}

	/**
	 * 弹出框
	 * */
	private void popu(View view) {
		// The popup is 140 by 90 dp and focusable, so it takes input while shown.
		popupWindow = new PopupWindow(inflate, dip2px(140), dip2px(90), true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new PaintDrawable(getResources()
				.getColor(R.color.transparent)));
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup closes it and is consumed.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// Opens just below the tapped add button, with no offset.
		popupWindow.showAsDropDown(view, 0, 0);
	}
	private DisplayImageOptions adOption;
	/**
	 * 获取广告列表
	 * */
	private void getAdvertData() {
		BaseNetControl<AdvertListInfo> baseNetControl = new BaseNetControl<AdvertListInfo>();
		baseNetControl.setAction("Ad/Ad");
		ConcurrentHashMap<String, String> newsParams = new ConcurrentHashMap<String, String>();
		// Sends the stored user id, or "0" when none is stored.
		newsParams.put("uid", sp.getInt("userID", 0)+"");
		baseNetControl.putParams(newsParams);
		baseNetControl.doGetRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel baseModel,
					ConcurrentHashMap<String, String> urlParams) {
				// Closes the dialog that onActivityResult opens for a reload; on the first load
				// this call has nothing to close.
				loadingDialogOhter.dissmisDialog();
				if (baseModel.status == 1) {
					AdvertListInfo adList = (AdvertListInfo) baseModel;
					ArrayList<AdvertListInfo.AdvertInfo> advertList = adList.getAd();
					// A fresh list on each response, so a reload drops ads that are no longer
					// status 3; advert_num starts again at its first ad.
					adverCanUsetList = new ArrayList<AdvertListInfo.AdvertInfo>();
					advert_num = 0;
					if (advertList.size() > 0) {
						adverCanUsetList.clear();
						for (int i = 0; i < advertList.size(); i++) {
							// Keeps only status-3 ads, the same status for which SettingAdapter
							// shows the default control.
							if (advertList.get(i).getStatus() == 3) {
								adverCanUsetList.add(advertList.get(i));
							}
						}
						getAdvert = true;
					}else {
						getAdvert = false;
					}
					// Runs even when no ads came back, so an empty filtered list hides the panel.
					setAdvert(true);
				} else {
					getAdvert = false;
					// A non-success status hides the panel but leaves the previous list and
					// advert_num untouched.
					ll_insert_advert.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dissmisDialog();
			}
		}, AdvertListInfo.class);
	}
	
	/**
	 * 显示广告：默认广告或下一条广告
	 * **/
	private void setAdvert(boolean is_default) {
		// Both callers reach this with a non-null list: getAdvertData creates it first, and
		// isShowHint checks it.
		if (adverCanUsetList.size() > 0) {
			ll_insert_advert.setVisibility(View.VISIBLE);
			if (is_default) {
				// Shows the ad whose is_default is 2. If several match, the last one wins. If none
				// matches, advert_num stays 0 as set with the new list, and the views keep their
				// previous values.
				for (int i = 0; i < adverCanUsetList.size(); i++) {
					if (adverCanUsetList.get(i).getIs_default() == 2) {
						advert_num = i;
						btApp.new_imageLoader.displayImage(adverCanUsetList
								.get(i).getPic(), iv_advert,getAdOption());
						tv_item_info.setText(adverCanUsetList.get(i).getDetail());
						tv_item_title.setText(adverCanUsetList.get(i).getTitle());
					}
				}
			}else {
				// Steps forward and wraps around; with 3 ads and advert_num 2, it goes to 3, which
				// equals the size, and resets to 0.
				advert_num++;
				if (advert_num >= adverCanUsetList.size()) {
					advert_num = 0;
				}
				btApp.new_imageLoader.displayImage(adverCanUsetList
						.get(advert_num).getPic(), iv_advert,getAdOption());
				tv_item_info.setText(adverCanUsetList.get(advert_num).getDetail());
				tv_item_title.setText(adverCanUsetList.get(advert_num).getTitle());
			}
		}else {
			ll_insert_advert.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 插入广告并分享
	 * */
	private void insertAdvert() {
		BaseNetControl<InsertAdvertInfo> baseNetControl = new BaseNetControl<InsertAdvertInfo>();
		baseNetControl.setAction("News/Add");
		ConcurrentHashMap<String, String> newsParams = new ConcurrentHashMap<String, String>();
		newsParams.put("uid", sp.getInt("userID", 0)+"");
		newsParams.put("nid", articleInfo.getId()+"");
		// Without usable ads the request carries only uid and nid, so no ad id is attached.
		if (adverCanUsetList != null && adverCanUsetList.size() > 0) {
			newsParams.put("aid", adverCanUsetList.get(advert_num).getId()+"");
		}
		baseNetControl.putParams(newsParams);
		
		
		baseNetControl.doGetRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel baseModel,
					ConcurrentHashMap<String, String> urlParams) {
				if (baseModel.status == 1) {
					InsertAdvertInfo insertAdvert = (InsertAdvertInfo) baseModel;
					// The returned URL becomes the share target before the share starts.
					shareUrl = insertAdvert.getUrl();
					setShareContentUrl();
				}else {
					// Shows the server's own message for a non-success status.
					showShortToast(baseModel.info);
				}
			}
			
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				showShortToast("分享失败");
			}
		}, InsertAdvertInfo.class);
	}

	@Override
	public void onReload() {

	}

	/**
	 * 添加微信平台分享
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
	 * 设置微信朋友圈分享内容
	 * */
	private void setShareContentUrl() {

		// The image stays null when there is no article. The article's picture is used when
		// present, otherwise the bundled share logo.
		UMImage image = null;
		if (articleInfo != null) {
			if (!TextUtils.isEmpty(articleInfo.getPic())) {
				// Given by its URL, the picture is fetched by the share SDK, not on the UI thread.
				image = new UMImage(this, articleInfo.getPic());
			} else {
				image = new UMImage(this, R.drawable.share_logo_icon);
			}

		}

		CircleShareContent circleMedia = new CircleShareContent();
		// A blank title is replaced on the article object itself, so the fallback also stays for
		// later shares.
		if (TextUtils.isEmpty(articleInfo.getTitle())) {
			articleInfo.setTitle("掌商宝");
		}
		circleMedia.setTitle(articleInfo.getTitle());
		circleMedia.setShareContent("掌商宝");

		circleMedia.setShareMedia(image);
		circleMedia.setTargetUrl(shareUrl);

		mController.setShareMedia(circleMedia);

		// Content is set on the controller before posting, since postShare sends whatever the
		// controller holds.
		this.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	/**
	 * 执行分享
	 * 
	 * @param platform
	 */
	private void performShare(SHARE_MEDIA platform) {
		mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA media, int eCode,
					SocializeEntity sociallizeEntity) {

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result triggers the reload, whatever the request code. Without a network it stops
		// at a toast and shows no dialog.
		if (resultCode == Activity.RESULT_OK) {
			if (!IsNetWorkEnable(this)) {
				showShortToast("当前没有网络,请检查网络连接");
				return;
			}
			loadingDialogOhter.showDialog();
			getAdvertData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void helpTitleRight() {
	}
	
	
	/**
	 * Built on the first call and cached in adOption after that. The same placeholder covers an
	 * empty URI, a failed load and a load in progress.
	 */
	public DisplayImageOptions getAdOption() {
		if (adOption != null) {
			return adOption;
		}
		DisplayImageOptions.Builder optionsbuilder = new DisplayImageOptions.Builder() 
				.cacheInMemory()
				.showImageForEmptyUri(R.drawable.acquiescence)
				.showImageOnFail(R.drawable.acquiescence)
				.showImageOnLoading(R.drawable.acquiescence)
				.cacheInMemory(false)
				.cacheOnDisk(true);

		adOption = optionsbuilder.build();
		return adOption;
	} 
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the activity's resume and pause to the WebView so its page pauses and resumes
		// with the screen.
		webView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}
}
