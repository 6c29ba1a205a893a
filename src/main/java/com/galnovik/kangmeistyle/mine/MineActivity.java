/*
 * Shows the signed-in user's profile screen and routes taps on its rows to other screens or
 * actions. On creation it registers Umeng update callbacks, which set a flag that the update
 * dialog reads later. It then binds the click handlers and requests user center data for the
 * stored user id. A successful response fills in the name, phone, avatar and VIP marker, and keeps
 * the avatar URL and name to pass to the profile screen. When a screen started for result returns
 * RESULT_OK, the data is requested again. Cache clearing runs on a worker thread and reports back
 * through a Handler that closes the loading dialog on the main thread.
 */
package com.galnovik.kangmeistyle.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.home.SplashActivity;
import com.galnovik.kangmeistyle.jsondata.UserCenterInfo;
import com.galnovik.kangmeistyle.register.LoginActivity;
import com.galnovik.kangmeistyle.utils.DataCleanManager;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

//我的activity
public class MineActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built lazily by getAdOption and then reused for every avatar load.
	 */
	private DisplayImageOptions adOption;
	private ImageView iv_mine_icon;
	private ImageView iv_mine_vip;
	private TextView tv_mine_name;
	private TextView tv_mine_tel;
	/**
	 * Copied from the last successful response and passed as extras to MyCneterActivity; they stay
	 * null until a response arrives.
	 */
	private String head_img;
	private String user_name;

	private UserCenterInfo userCenterInfo;

	/**
	 * Written by the Umeng update listener and read when the update dialog is built and confirmed.
	 * It stays false until the listener reports an update, so a tap before the check returns shows
	 * the no-new-version message.
	 */
	private boolean have_update = false;
	private boolean is_vip = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_mine);
		initView();
	}

	private void initView() {
		// Starts the update check before anything else, so the result can arrive before the user
		// opens the update row.
		uMeng();
		findViewById(R.id.tv_mine_back).setOnClickListener(this);
		findViewById(R.id.rl_mine_my).setOnClickListener(this);
		findViewById(R.id.rl_mine_guide).setOnClickListener(this);
		findViewById(R.id.rl_mine_share).setOnClickListener(this);
		findViewById(R.id.rl_mine_vip).setOnClickListener(this);
		findViewById(R.id.rl_mine_clear).setOnClickListener(this);
		findViewById(R.id.rl_mine_edite).setOnClickListener(this);
		findViewById(R.id.rl_mine_about_as).setOnClickListener(this);
		findViewById(R.id.rl_mine_update).setOnClickListener(this);
		findViewById(R.id.rl_mine_grade).setOnClickListener(this);
		findViewById(R.id.tv_mine_login_out).setOnClickListener(this);
		iv_mine_icon = (ImageView) findViewById(R.id.iv_mine_icon);
		iv_mine_vip = (ImageView) findViewById(R.id.iv_mine_vip);
		tv_mine_name = (TextView) findViewById(R.id.tv_mine_name);
		tv_mine_tel = (TextView) findViewById(R.id.tv_mine_tel);
		// Runs after the views are looked up, because processBaseInfo writes into them.
		getInfoData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mine_back:
			finish();
			break;

		case R.id.rl_mine_my:  //我的
			Intent mIntent = new Intent(this, MyCneterActivity.class);
			mIntent.putExtra("head_img", head_img);
			mIntent.putExtra("user_name", user_name);
			// onActivityResult ignores the request code, so this screen and the VIP screen (code
			// 11) both trigger a reload on RESULT_OK.
			startActivityForResult(mIntent, 0);
			break;

		case R.id.rl_mine_guide: //引导页
			Intent mIntent1 = new Intent(this, SplashActivity.class);
			mIntent1.putExtra("isMine", true);
			startActivity(mIntent1);
			break;

		case R.id.rl_mine_share: //分享给好友
			startUpActivity(InviteFriendActivity.class);
			break;

		case R.id.rl_mine_vip: //vip
			Intent mIntent2 = new Intent(this, VipCenterActivity.class);
			startActivityForResult(mIntent2, 11);

			break;

		case R.id.rl_mine_clear: //清理缓存
			MyDialog clearDialog = new MyDialog(this) {

				@Override
				public void leftListener() {

				}

				@Override
				public void RightListener() {
					loadingDialogOhter.showDialog("清理中...");
					// Clearing disk caches can be slow, so it runs off the main thread. The worker
					// cannot touch views, so it signals mHandler when it is done.
					new Thread() {
						public void run() {
							String scardPath = Environment
									.getExternalStorageDirectory().getPath();
							String path1 = scardPath + "/kangmei/photo/";
							File file = new File(path1);
							// Clears the image loader's disk and memory caches, then the app's
							// external and internal caches, then the photo folder under external
							// storage.
							btApp.new_imageLoader.clearDiskCache();
							btApp.new_imageLoader.clearMemoryCache();
							DataCleanManager
									.cleanExternalCache(getApplicationContext());
							DataCleanManager
									.cleanInternalCache(getApplicationContext());
							DataCleanManager.cleanExternalPhoto(
									getApplicationContext(), file);
							// The handler does not check the message code, so any message closes
							// the dialog and shows the toast.
							mHandler.sendEmptyMessage(0);
						}

					}.start();
				}
			};
			clearDialog.setInfo("确定要清理缓存吗?");
			clearDialog.setLeft("取消");
			clearDialog.setRight("确定");
			clearDialog.show();
			break;

		case R.id.rl_mine_edite: //意见反馈
			startUpActivity(OpinionFeedbackActivity.class);
			break;

		case R.id.rl_mine_about_as: //关于我们
			startUpActivity(AboutAsActivity.class);
			break;

		case R.id.rl_mine_update: //检查更新
			MyDialog updateDialog = new MyDialog(this) {

				@Override
				public void leftListener() {

				}

				@Override
				public void RightListener() {
					// When no update is known, the right button does nothing and the dialog only
					// informs.
					if (have_update) {
						if (!IsNetWorkEnable(MineActivity.this)) {
							showShortToast("当前没有网络，请检查网络连接");
						} else {
							UmengUpdateAgent.setDefault();
							// Resets the agent and turns auto popup on, so Umeng shows its own
							// dialog for this manual check. The startup check in uMeng turns it
							// off.
							UmengUpdateAgent.setUpdateAutoPopup(true);
							UmengUpdateAgent
									.setDialogListener(new UmengDialogButtonListener() {
										@Override
										public void onClick(int arg0) {
											switch (arg0) {
											case 5:
												// Both handled button codes unregister this
												// listener, so it does not stay attached after the
												// dialog closes.
												UmengUpdateAgent
														.setDialogListener(null);
												break;
											case 6:
												UmengUpdateAgent
														.setDialogListener(null);
												break;
											}
										}
									});
							UmengUpdateAgent.update(MineActivity.this);
						}
					}
				}
			};
			updateDialog.setLeft("取消");
			updateDialog.setRight("确定");
			// The message is chosen from have_update as it stands at the moment of the tap.
			if (have_update) {
				updateDialog.setInfo("有新版本,是否更新?");
			} else {
				updateDialog.setInfo("暂无新版本,已是最新版。");
			}

			updateDialog.show();
			break;

		case R.id.rl_mine_grade://给个好评
			Grade();
			break;

		case R.id.tv_mine_login_out:
			MyDialog myDialog = new MyDialog(this) {

				@Override
				public void leftListener() {

				}

				@Override
				public void RightListener() {
					// Opens the login screen, stores isLogin as false, then closes this screen.
					// commit writes the preference synchronously.
					startUpActivity(LoginActivity.class);
					editor.putBoolean("isLogin", false);
					editor.commit();
					finish();
				}
			};
			myDialog.setLeft("取消");
			myDialog.setRight("确定");
			myDialog.setInfo("确定要退出登录吗?");
			myDialog.show();
			break;
		default:
			break;
		}
	}

	// 友盟的初始化
	private void uMeng() {
		// Auto popup is off here, so the startup check only records its result through the
		// listener below.
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {

				// Statuses 2 and 3 only log, so have_update keeps its previous value.
				switch (updateStatus) {
				case 0: // has update
					Log.e("UMENG", "has update");
					have_update = true;
					break;
				case 1: // has no update
					Log.e("UMENG", "has not update");
					have_update = false;
					break;
				case 2: // none wifi
					Log.e("UMENG", "none wifi");
					break;
				case 3: // time out
					Log.e("UMENG", "time out");
					break;
				}
			}
		});

		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
			@Override
			public void OnDownloadUpdate(int arg0) {
			}

			@Override
			public void OnDownloadStart() {
				showShortToast("开始更新");
			}

			@Override
			public void OnDownloadEnd(int result, String arg1) {
				// Only results 0 and 1 show a toast; any other result is ignored.
				switch (result) {
				case 0:
					showShortToast("更新失败");
					break;
				case 1:
					showShortToast("更新完成");
					break;
				}
			}
		});
		UmengUpdateAgent.update(this);
	}

	@Override
	public void onReload() {

	}

	@Override
	public void helpTitleRight() {

	}

	/**
	 * Every state uses the same placeholder drawable: an empty URL, a failed load, and loading in
	 * progress. Loaded images are cached on disk.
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
				.cacheInMemory(false).cacheOnDisk(true);
		adOption = optionsbuilder.build();
		return adOption;
	}

	// 跳转到应用市场评分
	private void Grade() {
		try {
			// Builds a market URI from this app's package name. If no app can handle it,
			// startActivity throws, and the catch below shows a toast instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(mIntent);
		} catch (Exception e) {
			showShortToast("Couldn't launch the market !");
		}
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * safely update the dialog and show toasts.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			loadingDialogOhter.dissmisDialog();
			showShortToast("已清理缓存");
		};
	};

	private void getInfoData() {
		BaseNetControl<UserCenterInfo> baseNetControl = new BaseNetControl<UserCenterInfo>();
		baseNetControl.setAction("User/Center");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		// The user id comes from shared preferences and defaults to 0 when missing. It is sent as
		// a string.
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// Only status 1 updates the screen. Any other status, and onFailed, leave the
				// views as they were.
				if (data.status == 1) {
					userCenterInfo = (UserCenterInfo) data;
					processBaseInfo(userCenterInfo);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {

			}
		}, UserCenterInfo.class);
	}

	private void processBaseInfo(UserCenterInfo userCenterInfo) {
		// An is_vip value of 0 hides the crown and the VIP icon; any other value shows them.
		// INVISIBLE keeps the icon's layout space.
		if (userCenterInfo.getIs_vip() == 0) {
			is_vip = false;
			// 图标隐藏
			tv_mine_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			iv_mine_vip.setVisibility(ImageView.INVISIBLE);
		} else {
			is_vip = true;
			// 图标显示
			tv_mine_name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.crown, 0);
			iv_mine_vip.setVisibility(ImageView.VISIBLE);
		}
		head_img = userCenterInfo.getUser().getHead_img();
		// An empty username is replaced in the model by the mobile number. The name label and the
		// profile extra then both show the phone number.
		if (TextUtils.isEmpty(userCenterInfo.getUser().getUsername())) {
			userCenterInfo.getUser().setUsername(
					userCenterInfo.getUser().getMobile());
		}
		user_name = userCenterInfo.getUser().getUsername();
		if (!TextUtils.isEmpty(userCenterInfo.getUser().getHead_img())) {
			btApp.new_imageLoader.displayImage(userCenterInfo.getUser()
					.getHead_img(), iv_mine_icon, getAdOption());
		} else {
			// With no avatar URL, the default icon is set as the background instead of loading an
			// image.
			iv_mine_icon.setBackgroundResource(R.drawable.use_icon);
		}
		tv_mine_name.setText(userCenterInfo.getUser().getUsername());
		tv_mine_tel.setText(userCenterInfo.getUser().getMobile());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code that returns RESULT_OK refreshes the profile data.
		if (resultCode == RESULT_OK)
			getInfoData();
		super.onActivityResult(requestCode, resultCode, data);
	}

}
