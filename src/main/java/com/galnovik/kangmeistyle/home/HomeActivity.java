/*
 * Home screen that sizes its top banner and a two-tile row from the screen width, and routes the
 * clickable views to other activities. On creation it sends two asynchronous GET requests. The
 * first goes to User/notice and may open a membership renewal dialog. The second goes to
 * Ad/Index_ad, whose list is stored in advertList and then shown in the rolling banner through
 * handler, replacing the fallback image. Back must be pressed twice within 2000 ms to leave, and
 * onRestart fetches the ads again while getWifiAdvert is still false.
 */
package com.galnovik.kangmeistyle.home;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.advert.ArticleInsertAdvertActivity;
import com.galnovik.kangmeistyle.barand.BrandIssueListActivity;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.express.ExpressNumListActivity;
import com.galnovik.kangmeistyle.friends.PublishListActivity;
import com.galnovik.kangmeistyle.jsondata.HomeAdvertInfo;
import com.galnovik.kangmeistyle.mine.InviteFriendActivity;
import com.galnovik.kangmeistyle.mine.MineActivity;
import com.galnovik.kangmeistyle.mine.VipCenterActivity;
import com.galnovik.kangmeistyle.selfhelp.SelfHelpCompileArticleActivity;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.kangmeistyle.view.MyImageRollView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 主页面
 * 
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_home_advert;
	private MyImageRollView imageCycleView;
	public int gallerypisition = 0;
	public boolean timeFlag = true;
	private int positon = 0;
	private LinearLayout ll_add_view;
	private DisplayImageOptions adOption; // DisplayImageOptions是用于设置图片显示的类
	private boolean ohter_exit = false;
	private Thread timeThread = null;
	/**
	 * Set to true only in handler, once an ad list has been given to the roll view; onRestart
	 * reads it to decide whether to request the ads again.
	 */
	private boolean getWifiAdvert = false;
	/**
	 * True for 2000 ms after a first back press; exit() sets it and mHandler clears it.
	 */
	boolean isExit;
	/**
	 * Written by the ad request callback, then read by handler and by the banner click listener,
	 * where the clicked position indexes it.
	 */
	private ArrayList<HomeAdvertInfo.AdvertInfo> advertList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_home);
		initView();
	}

	/**
	 * 初始化界面
	 */
	@SuppressLint("NewApi")
	private void initView() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The width in pixels drives both heights below.
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		findViewById(R.id.rl_search_express).setOnClickListener(this);
		findViewById(R.id.rl_insert_adver).setOnClickListener(this);
		findViewById(R.id.rl_compile_article).setOnClickListener(this);
		findViewById(R.id.rl_mine).setOnClickListener(this);
		iv_home_advert = (ImageView) findViewById(R.id.iv_home_advert);
		iv_home_advert.setOnClickListener(this);
		imageCycleView = (MyImageRollView) findViewById(R.id.home_ad);
		RelativeLayout rl_home_guga = (RelativeLayout) findViewById(R.id.rl_home_guga);
		LinearLayout.LayoutParams params2;
		Log.e("width", px2dip(width * 5 / 12) + "");
		// The top banner is 5/12 of the width tall, with a floor of 150 dp. For example, a 720 px
		// wide screen gives 300 px, and if px2dip of that is 150 or less, dip2px(150) is used
		// instead.
		if (px2dip(width * 5 / 12) <= 150) {
			params2 = new LinearLayout.LayoutParams(width, dip2px(150));
		} else {
			params2 = new LinearLayout.LayoutParams(width, width * 5 / 12);
		}
		rl_home_guga.setLayoutParams(params2);

		ActionBar.LayoutParams mParams;
		// The tile row is 5/16 of the width tall, with a floor of 120 dp; a 720 px wide screen
		// gives 225 px before the check.
		if (px2dip(width * 5 / 16) < 120) {
			mParams = new ActionBar.LayoutParams(width, dip2px(120));
		}else {
			mParams = new ActionBar.LayoutParams(width, width * 5 / 16);
		}
		ll_add_view = (LinearLayout) findViewById(R.id.ll_add_view);
		 // The row is inflated with no parent, so its size comes only from mParams; both of its
		 // tiles use this activity as their click listener.
		 View home_item = LayoutInflater.from(this).inflate(R.layout.home_item, null);
         home_item.setLayoutParams(mParams);
         home_item.findViewById(R.id.rl_home_friends).setOnClickListener(this);
         home_item.findViewById(R.id.rl_home_brand).setOnClickListener(this);
         ll_add_view.addView(home_item);
		// Both requests return later through their callbacks, so the screen is first drawn without
		// a dialog and without ads.
		isPastDue();
		getAdvert();
	}

	/**
	 * Back is not passed to super, so the activity does not close on it; exit() decides what
	 * happens instead.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press shows a toast and sets isExit, and mHandler clears it after 2000 ms. Only a
	 * second press inside that window reaches exitAPP().
	 */
	public void exit() {
		if (!isExit) {
			isExit = true;
			showShortToast("再按一次退出程序");
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			exitAPP();
		}
	}

	/**
	 * Any message it receives resets the flag; exit() is the only place that posts to it.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			isExit = false;
		}
	};

	/**
	 * Every view id listed here opens one screen; clicks from any other id fall through and are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home_advert:
			startUpActivity(InviteFriendActivity.class);
			break;
		case R.id.rl_search_express:
			startUpActivity(ExpressNumListActivity.class);
			break;
		case R.id.rl_insert_adver:
			startUpActivity(ArticleInsertAdvertActivity.class);
			break;
		case R.id.rl_compile_article:
			startUpActivity(SelfHelpCompileArticleActivity.class);
			break;
		case R.id.rl_mine:
			startUpActivity(MineActivity.class);
			break;
		case R.id.rl_home_friends:
			startUpActivity(PublishListActivity.class);
			break;
		case R.id.rl_home_brand:
			startUpActivity(BrandIssueListActivity.class);
			break;
		}
	}

	@Override
	public void onReload() {
	}

	/**
	 * 获取广告
	 */
	private void getAdvert() {
		// When offline, the static fallback image is made visible, but the request is still sent.
		if (!IsNetWorkEnable(HomeActivity.this)) {
			iv_home_advert.setVisibility(View.VISIBLE);
		}
		// The ad list is fetched with no parameters.
		BaseNetControl<HomeAdvertInfo> baseNetControl = new BaseNetControl<HomeAdvertInfo>();
		baseNetControl.setAction("Ad/Index_ad");
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
				// Only status 1 is used. Any other status, or a failure, leaves getWifiAdvert
				// false, so a later onRestart tries again.
				if (data.status == 1) {
					HomeAdvertInfo homeAdvertInfo = (HomeAdvertInfo) data;
					advertList = homeAdvertInfo.getAd();
					// The list is not shown here; handler was created on the main thread, so the
					// view work runs there.
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
			}
		}, HomeAdvertInfo.class);
	}

	/**
	 * Marks the ads as loaded, hides the fallback image and gives the list to the roll view
	 * together with the click listener.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			getWifiAdvert = true;
			iv_home_advert.setVisibility(View.GONE);
			imageCycleView.setImageResources(advertList, mAdCycleViewListener);
		}

	};

	/**
	 * A click chooses a screen by the getUrl() code of the ad at the clicked position in
	 * advertList. Codes other than 1 to 4 open nothing.
	 */
	private MyImageRollView.ImageCycleViewListener mAdCycleViewListener = new MyImageRollView.ImageCycleViewListener() {

		@Override
		public void onImageClick(HomeAdvertInfo.AdvertInfo info, int postion, View imageView) {
			switch (advertList.get(postion).getUrl()) {
			case 1:// 邀请有赏
				startUpActivity(InviteFriendActivity.class);
				break;
			case 2:// 新人入门
				startUpActivity(NewComeGuideActivity.class);
				break;
			case 3:// 大咖有秘籍
				startUpActivity(VipCenterActivity.class);
				break;
			case 4:// 活动营
				startUpActivity(SelfHelpCompileArticleActivity.class);
				break;
			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// All banner images share the one options object that getAdOption() builds on first
			// use.
			ImageLoader.getInstance().displayImage(imageURL, imageView, getAdOption());
		}
	};

	/**
	 * Sends the stored user id to User/notice. A status of 1 opens the renewal dialog with the
	 * server's info text, and any other result shows nothing.
	 */
	private void isPastDue() {
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("User/notice");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		// When no user id is stored, the request sends "0".
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
				if (data.status == 1) {
					showVipInfo(data.info);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
			}
		}, BaseJsonModel.class);
	}

	/**
	 * An empty or null info falls back to the built-in renewal text. leftListener has an empty
	 * body, and the right button opens the member centre.
	 */
	private void showVipInfo(String info) {
		MyDialog myDialog = new MyDialog(this) {

			@Override
			public void leftListener() {
			}

			@Override
			public void RightListener() {
				startUpActivity(VipCenterActivity.class);
			}
		};
		myDialog.setInfo(TextUtils.isEmpty(info) ? "您的会员即将到期,请续费" : info);
		myDialog.setLeft("暂不续费");
		myDialog.setRight("立即续费");
		myDialog.show();
	}

	@Override
	public void helpTitleRight() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner rolls only while the screen is in the foreground; onPause and onDestroy both
		// stop it.
		imageCycleView.startImageCycle();
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageCycleView.pushImageCycle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageCycleView.pushImageCycle();
	}

	/**
	 * Built once and kept in adOption. The last cacheInMemory(false) call leaves memory caching
	 * off, so images are cached on disk only, and the same placeholder drawable is used for an
	 * empty URI, a failure and loading.
	 */
	public DisplayImageOptions getAdOption() {
		if (adOption != null)
			return adOption;
		DisplayImageOptions.Builder optionsbuilder = new DisplayImageOptions.Builder().cacheInMemory().showImageForEmptyUri(R.drawable.acquiescence) // resource
				.showImageOnFail(R.drawable.acquiescence) // resource or drawable
				.showImageOnLoading(R.drawable.acquiescence)
				.cacheInMemory(false).cacheOnDisk(true);
		adOption = optionsbuilder.build();

		return adOption;
	}

	@Override
	protected void onRestart() {
		// Coming back to this screen requests the ads again only if no list has been shown yet.
		if (!getWifiAdvert) {
			getAdvert();
		}
		super.onRestart();
	}
}
