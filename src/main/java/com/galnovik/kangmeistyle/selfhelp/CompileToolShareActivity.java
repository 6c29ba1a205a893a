/*
 * Shows one article page in a WebView and, through the title bar's right button, either shares it
 * to WeChat or opens it for editing. onCreate reads the url, origin, id, pic, content and is_share
 * extras from the launching intent before initView runs, because aboutWeb loads url right away and
 * the click handlers read the other fields later. With is_share true, setShareContentUrl builds a
 * share payload and performShare posts it through the Umeng controller. Otherwise toCompile asks
 * the server whether this user may edit, and only then opens CompileToolActivity with origin and
 * id. The WebView's pause, resume and destroy follow the activity's lifecycle.
 */
package com.galnovik.kangmeistyle.selfhelp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.concurrent.ConcurrentHashMap;

public class CompileToolShareActivity extends BaseActivity implements
		View.OnClickListener {
	private WebView webView;
	/**
	 * Page loaded into the WebView, and also the link target of the shared content.
	 */
	private String url;
	/**
	 * Passed as the "url" extra to CompileToolActivity once the edit check succeeds.
	 */
	private String origin;
	private String id;
	private String pic;
	private String content;
	private LayoutInflater layoutInflater;
	/**
	 * Chooses the right button's mode: true shares and false edits. When the intent lacks the
	 * extra it is false.
	 */
	private boolean is_share;
	/**
	 * Created only by sharePopu(View). The popup cases in onClick dismiss it, so they rely on that
	 * popup having been shown.
	 */
	private PopupWindow sharePopu;
	private TextView tv_right;
	/**
	 * Umeng social service. setShareContentUrl stores the share media on it, and performShare
	 * posts that media.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_compile_tool_share);
		is_share = getIntent().getBooleanExtra("is_share", false);
		content = getIntent().getStringExtra("content");
		url = getIntent().getStringExtra("url");
		origin = getIntent().getStringExtra("origin");
		id = getIntent().getStringExtra("id");
		pic = getIntent().getStringExtra("pic");
		initView();
	}

	private void initView() {
		// The loading overlay stays up until myWebViewClient.onPageFinished hides it.
		loadingHelp.showLoading();
		layoutInflater=LayoutInflater.from(this);
		findViewById(R.id.tv_compile_tool_share_back).setOnClickListener(this);
		tv_right=(TextView) findViewById(R.id.tv_compile_tool_right);
		tv_right.setOnClickListener(this);
		// In edit mode the button drops its drawables and shows a text label instead.
		if (!is_share) {
			tv_right.setCompoundDrawables(null, null, null,null);
			tv_right.setText("编辑");
		}
		webView = (WebView) findViewById(R.id.web_compile_tool_share);
		aboutWeb(webView);
		// The WeChat handlers are registered here, so they exist before any share click reaches
		// postShare.
		addWXPlatform();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_compile_tool_share_back:
			finish();
			break;
		case R.id.tv_compile_tool_right:
			// In share mode the right button shares straight to WEIXIN_CIRCLE without showing the
			// popup.
			if (is_share) {
				setShareContentUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
			}else {
				toCompile();
			}
			break;
		// These three ids belong to the share_popu_two layout. The first is its background area,
		// which only closes the popup.
		case R.id.rl_share_popu_two:
			sharePopu.dismiss();
			break;
		case R.id.rl_share_popu_two_friends:
			setShareContentUrl(SHARE_MEDIA.WEIXIN);
			sharePopu.dismiss();
			break;
		case R.id.rl_share_popu_two_cricle:
			setShareContentUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
			sharePopu.dismiss();
			break;

		default:
			break;
		}
	}

	private void toCompile() {
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		// Asks the server whether the stored user may edit. The uid falls back to 0 when no userID
		// is saved.
		baseNetControl.setAction("Editor/check_edit");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("uid", String.valueOf(sp.getInt("userID",
				0)));
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback<BaseJsonModel>() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// Status 1 allows editing: the editor gets origin as its url, and gets id only
				// when id is non-empty. Any other status shows the server's info text in a dialog
				// whose button callbacks are empty.
				if (data.status==1) {
					Intent mIntent=new Intent(CompileToolShareActivity.this, CompileToolActivity.class);
					mIntent.putExtra("url", origin);
					if (!TextUtils.isEmpty(id)) {
						mIntent.putExtra("id", id);
					}
					startActivity(mIntent);
				}else {
					MyDialog myDialog=new MyDialog(CompileToolShareActivity.this) {
						
						@Override
						public void leftListener() {
						}
						
						@Override
						public void RightListener() {
							
						}
					};
					myDialog.setLeft("取消");
					myDialog.setRight("确定");
					myDialog.setInfo(data.info);
					myDialog.show();
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				// Every failure shows the same no-network toast, whatever the error number.
				showShortToast("当前没有网络,请检查网络连接");
			}
		}, BaseJsonModel.class);
	}

	/**
	 * 微信分享类设置
	 */
	private void addWXPlatform() {
		// 注意：在微信授权的时候，必须传递appSecret
		String appId = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		// Both handlers use the same credentials. The first registers plain WeChat sharing, and
		// this one, flagged with setToCircle, registers circle sharing. The SHARE_MEDIA value
		// passed to postShare picks between them.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 设置分享内容 url及图片
	 * 
	 * @param share_media 分享平台，微信或朋友圈
	 */
	private void setShareContentUrl(SHARE_MEDIA share_media) {
		UMImage urlImage;
		// Without a pic URL, the bundled share_logo_icon drawable becomes the image.
		if (TextUtils.isEmpty(pic)) {
			urlImage = new UMImage(this, R.drawable.share_logo_icon);
		} else {
			// The share SDK fetches the picture from its URL itself, off the thread handling the click.
			urlImage = new UMImage(this, pic);
		}
		// An empty content is replaced by a fixed default text and written back to the field, so
		// later shares reuse it.
		if (TextUtils.isEmpty(content)) {
			content="掌商宝";
		}
		// The same text serves as both title and body, and one CircleShareContent shape is used
		// for both WEIXIN and WEIXIN_CIRCLE.
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(content);
		circleMedia.setShareContent(content);
		circleMedia.setShareMedia(urlImage);
		circleMedia.setTargetUrl(url);
		// The media is set on the controller before performShare calls postShare on that same
		// controller.
		mController.setShareMedia(circleMedia);
		performShare(share_media);

	}

	/**
	 * 执行分享
	 * 
	 * @param share_media 分享平台
	 */
	private void performShare(SHARE_MEDIA share_media) {
		mController.postShare(this, share_media, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				Log.e("result", "code=" + eCode);
				// Only eCode 200 counts as success; every other code shows the failure toast.
				if (eCode == 200) {
					showShortToast("分享成功");
				} else {
					showShortToast("分享失败");
				}

			}
		});
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void aboutWeb(WebView webView) {
		// JavaScript, DOM storage and database are enabled for the page. Zoom works by gesture
		// while the on-screen controls stay hidden.
		WebSettings webSet = webView.getSettings();
		webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSet.setLoadWithOverviewMode(true);
		webSet.setJavaScriptEnabled(true);
		// 允许JS自动打开窗口
		webSet.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置自动加载图片
		webSet.setLoadsImagesAutomatically(true);
		// 使能缩放按钮
		webSet.setBuiltInZoomControls(true);
		// 隐藏缩放按钮
		webSet.setDisplayZoomControls(false);
		// 设置支持缩放
		webSet.setSupportZoom(true);
		// 设置DOM Storage是否可用
		webSet.setDomStorageEnabled(true);
		// 设置database是否可用
		webSet.setDatabaseEnabled(true);
		// 以概览模式加载页面
		webSet.setLoadWithOverviewMode(true);
		// 支持viewport
		webSet.setUseWideViewPort(true);
		webSet.setLoadsImagesAutomatically(true);
		// The client is attached right after loadUrl. Its onPageFinished hides the loading
		// overlay.
		webView.loadUrl(url);
		webView.setWebViewClient(new myWebViewClient());
	}

	private class myWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingHelp.setGone();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading");
			Log.e("url", url);
			// URLs containing that fixed address return false, so the WebView loads them itself.
			// All other URLs fall through to the default WebViewClient behaviour.
			if (url.contains("http://www.baidu.com")) {
				return false;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

	}
	
	/**
	 * 几种分享
	 * @param v
	 */
	private void sharePopu(View v) {
		// The popup fills the screen over a translucent gray background, and its three click
		// targets route back to onClick.
		View popuView=layoutInflater.inflate(R.layout.share_popu_two, null);
		popuView.findViewById(R.id.rl_share_popu_two_cricle).setOnClickListener(this);
		popuView.findViewById(R.id.rl_share_popu_two_friends).setOnClickListener(this);
		popuView.findViewById(R.id.rl_share_popu_two).setOnClickListener(this);
		sharePopu=new PopupWindow(popuView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		sharePopu.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.gray_trans)));
		// A touch outside the popup window dismisses it and consumes the event.
		sharePopu.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_OUTSIDE) {
					sharePopu.dismiss();
					return true;
				}
				return false;
			}
		});
		sharePopu.update();
		sharePopu.showAtLocation(v,Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	public void onReload() {
		
	}

	@Override
	public void helpTitleRight() {
		// Share mode opens the popup anchored to the right button. Edit mode opens
		// CompileToolActivity with url directly, without the server check that toCompile performs.
		if (is_share) {
			sharePopu(tv_right);
		}else {
			Intent mIntent=new Intent(this, CompileToolActivity.class);
			mIntent.putExtra("url", url);
			startActivity(mIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwarded so the WebView pauses and resumes together with the activity.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy and must not be used after this call.
		webView.destroy();
	}
}
