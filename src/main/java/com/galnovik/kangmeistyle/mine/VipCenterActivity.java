/*
 * Shows two VIP plans fetched from User/Vip_center, lets the user pick one, and passes that plan's
 * price to PayActivity. After a payment returns RESULT_OK, it fetches the plans again. initView
 * registers a receiver for "com.update" broadcasts and calls getVipInfo when the network is up.
 * The same getVipInfo is reused by onReload, the receiver and onActivityResult. getVipInfo fills
 * the plan views through setBaseProcess and the user header through setUserInfo, and stores the
 * prices in a_vip_cash and b_vip_cash for the submit click. is_A is shared by the click handler,
 * changeColor and buyVip to mark the selected plan.
 */
package com.galnovik.kangmeistyle.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.UserCenterInfo;
import com.galnovik.kangmeistyle.jsondata.VipCenterInfo;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * vip 充值
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener {

	private MyReceiver myReceiver;

	/**
	 * True when plan A (server id 1) is selected and false for plan B (id 2); it starts on A, so
	 * submit uses A's price unless the second option is tapped.
	 */
	private boolean is_A = true;

	private ImageView iv_one;
	private ImageView iv_two;

	private TextView tv_vip_a;// a的描述
	private TextView tv_vip_b;// b的描述
	private TextView tv_vip_a_time;// a套餐的时间
	private TextView tv_vip_b_time;// b套餐的时间
	private TextView tv_vip_a_cash;// a套餐的费用
	private TextView tv_vip_b_cash;// b套餐的费用
	private TextView tv_a_name;// a套餐的名字
	private TextView tv_b_name;// b套餐的名字

	private LinearLayout ll_vip_center_is;// 用户头像与信息
	private ImageView iv_vip_center_is;// 头像
	private TextView tv_vip_center_name;// 姓名
	private TextView tv_vip_center_tel;// 电话
	private ImageView iv_vip_center;// 广告图
	/**
	 * Prices last received for ids 1 and 2; they stay 0 until a successful getVipInfo response
	 * contains those ids.
	 */
	private float a_vip_cash;
	private float b_vip_cash;
	private UserCenterInfo.UserMineInfo userMineInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_vip_center);
		initView();
	}

	private void initView() {

		// The receiver is unregistered in onDestroy, so every registration made here has a
		// matching release.
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.update");
		registerReceiver(myReceiver, intentFilter);

		userMineInfo = (UserCenterInfo.UserMineInfo) getIntent().getSerializableExtra("userCenterInfo");

		findViewById(R.id.tv_vip_center).setOnClickListener(this);
		findViewById(R.id.tv_vip_center_invite).setOnClickListener(this);
		findViewById(R.id.ll_service_one).setOnClickListener(this);
		findViewById(R.id.ll_service_two).setOnClickListener(this);
		iv_one = (ImageView) findViewById(R.id.iv_service_one);
		iv_two = (ImageView) findViewById(R.id.iv_service_two);
		findViewById(R.id.tv_vip_center_submit).setOnClickListener(this);

		tv_vip_a = (TextView) findViewById(R.id.tv_vip_center_a);
		tv_vip_b = (TextView) findViewById(R.id.tv_vip_center_b);
		tv_vip_a_time = (TextView) findViewById(R.id.tv_vip_center_a_time);
		tv_vip_b_time = (TextView) findViewById(R.id.tv_vip_center_b_time);

		ll_vip_center_is = (LinearLayout) findViewById(R.id.ll_vip_center_is);
		iv_vip_center_is = (ImageView) findViewById(R.id.iv_vip_center_is);
		tv_vip_center_name = (TextView) findViewById(R.id.tv_vip_center_name);
		tv_vip_center_tel = (TextView) findViewById(R.id.tv_vip_center_tel);
		tv_vip_a_cash = (TextView) findViewById(R.id.tv_vip_center_a_cash);
		tv_vip_b_cash = (TextView) findViewById(R.id.tv_vip_center_b_cash);

		iv_vip_center = (ImageView) findViewById(R.id.iv_vip_center);
		tv_b_name = (TextView) findViewById(R.id.tv_vip_center_b_name);
		tv_a_name = (TextView) findViewById(R.id.tv_vip_center_a_name);

		// Without a network connection the error state is shown and no request is sent from here;
		// onReload calls getVipInfo again.
		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
			return;
		}
		loadingHelp.showLoading();
		getVipInfo();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_vip_center:// back
			// buy_vip becomes true only after a RESULT_OK from payment, so the caller receives
			// RESULT_OK only if a purchase happened during this visit.
			if (buy_vip) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.tv_vip_center_invite:
			startUpActivity(InviteFriendActivity.class);
			break;
		case R.id.ll_service_one:
			// Tapping the option that is already selected does nothing; only a real change flips
			// is_A and repaints both markers.
			if (!is_A) {
				is_A = true;
				changeColor();
			}
			break;
		case R.id.ll_service_two:
			if (is_A) {
				is_A = false;
				changeColor();
			}
			break;
		case R.id.tv_vip_center_submit:// 提交支付
			// PayActivity receives the plan choice as a boolean (true for A) and the matching
			// float price; request code 10 is not checked in onActivityResult, which reacts to any
			// RESULT_OK.
			Intent mIntent = new Intent(this, PayActivity.class);
			mIntent.putExtra("whichService", is_A);
			if (is_A) {
				mIntent.putExtra("money", a_vip_cash);
			} else {
				mIntent.putExtra("money", b_vip_cash);
			}
			startActivityForResult(mIntent, 10);
			break;
		}

	}

	/**
	 * Paints the selected option's marker red and the other gray, driven only by is_A.
	 */
	private void changeColor() {
		if (is_A) {
			iv_one.setBackgroundResource(R.drawable.round_red_bg_shape);
			iv_two.setBackgroundResource(R.drawable.round_gray_bg_shape);
		} else {
			iv_two.setBackgroundResource(R.drawable.round_red_bg_shape);
			iv_one.setBackgroundResource(R.drawable.round_gray_bg_shape);
		}
	}

	private void getVipInfo() {

		// Sends a GET with the stored userID as uid, which becomes "0" when none is saved.
		final BaseNetControl<VipCenterInfo> baseNetControl = new BaseNetControl<VipCenterInfo>();

		baseNetControl.setAction("User/Vip_center");
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("uid", sp.getInt("userID", 0) + "");
		baseNetControl.putParams(params);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// The loading view and the dialog shown by onActivityResult are cleared on every
				// successful response, even when status is not 1; in that case the views keep
				// their previous content.
				loadingHelp.setGone();
				loadingDialogOhter.dissmisDialog();
				if (data.status == 1) {

					VipCenterInfo vipCenterInfo = (VipCenterInfo) data;

					setBaseProcess(vipCenterInfo.getVipInfo());

					setUserInfo(vipCenterInfo.getUser());

					btApp.new_imageLoader.displayImage(
							vipCenterInfo.getAd_pic(), iv_vip_center);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {

				// On failure the error view is shown, and prices and user info keep whatever
				// values they had before.
				loadingHelp.showErro();
			}
		}, VipCenterInfo.class);

		return;
	}

	private void setUserInfo(VipCenterInfo.UserInfo userInfo) {

		// A null user hides the whole header. A user with an empty avatar URL gets the default
		// icon as a background. An empty name or mobile leaves the existing text in place.
		if (userInfo != null) {
			ll_vip_center_is.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(userInfo.getHead_img())) {
				btApp.new_imageLoader.displayImage(userInfo.getHead_img(),
						iv_vip_center_is, getAdOption());
			} else {
				iv_vip_center_is.setBackgroundResource(R.drawable.use_icon);
			}

			if (!TextUtils.isEmpty(userInfo.getUsername())) {
				tv_vip_center_name.setText(userInfo.getUsername());
			}

			if (!TextUtils.isEmpty(userInfo.getMobile())) {
				tv_vip_center_tel.setText(userInfo.getMobile());
			}

		} else {
			ll_vip_center_is.setVisibility(View.GONE);
		}

	}

	private void setBaseProcess(ArrayList<VipCenterInfo.VipInfo> listVip) {

		// end_time arrives as seconds in a string and is multiplied by 1000 to get milliseconds;
		// for example "1700000000" becomes 1700000000000 before formatting as a year-month-day
		// text in the device time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

		if (listVip == null || listVip.size() <= 0) {
			return;
		}

		// Only ids 1 and 2 are used, filling the A and B views respectively. Other ids are
		// ignored, and a later entry with the same id overwrites an earlier one.
		for (int i = 0; i < listVip.size(); i++) {
			VipCenterInfo.VipInfo vipInfo = listVip.get(i);
			if (vipInfo.getId() == 1) {

				if (!TextUtils.isEmpty(vipInfo.getDetail())) {
					tv_vip_a.setText(vipInfo.getDetail());
				}
				// The price is shown as the float followed by the per-year suffix, so a cash of
				// 99.0 displays as "99.0元/年".
				tv_vip_a_cash.setText(vipInfo.getCash() + "元/年");
				tv_vip_a_time.setText(format.format(Long.parseLong(vipInfo
						.getend_time()) * 1000));
				a_vip_cash = vipInfo.getCash();
				tv_a_name.setText(vipInfo.getTitle());
			} else if (vipInfo.getId() == 2) {

				if (!TextUtils.isEmpty(vipInfo.getDetail())) {
					tv_vip_b.setText(vipInfo.getDetail());
				}
				tv_vip_b_cash.setText(vipInfo.getCash() + "元/年");
				tv_vip_b_time.setText(format.format(Long.parseLong(vipInfo
						.getend_time()) * 1000));
				b_vip_cash = vipInfo.getCash();
				tv_b_name.setText(vipInfo.getTitle());
			}

		}
	}

	@Override
	public void onReload() {
		getVipInfo();

	}

	@Override
	protected void onDestroy() {
		if (myReceiver != null)
			unregisterReceiver(myReceiver);
		super.onDestroy();
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// getExtras() is used directly, so the broadcast must carry extras; only a non-empty
			// "update" string triggers a refresh.
			String action = intent.getExtras().getString("update");
			if (!TextUtils.isEmpty(action)) {
				getVipInfo();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, shows the dialog, records the purchase for the
		// back button and fetches plan data again; getVipInfo's success callback dismisses the
		// dialog.
		if(resultCode == RESULT_OK){
			loadingDialogOhter.showDialog();
			buy_vip = true;
			getVipInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


    /**
     * buy_vip decides whether the back click reports RESULT_OK; buyNum counts buyVip responses
     * whose status was not 1.
     */
    private boolean buy_vip = false;
    private int buyNum = 0;

	@Override
	public void helpTitleRight() {
		startUpActivity(InviteFriendActivity.class);
	}

	/**
	 * Sends User/BuyVip with uid, plus vip "1" or "2" from is_A. Status 1 marks the purchase and
	 * reloads plan data. Any other status repeats the call until buyNum reaches 10, so at most ten
	 * requests go out per activity instance because buyNum is never reset. A network failure ends
	 * the attempts.
	 */
	private void buyVip() {
		final BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("User/BuyVip");
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("uid",sp.getInt("userID", 0) + "");
		if (is_A){
			params.put("vip","1");
		}else {
			params.put("vip","2");
		}
		baseNetControl.putParams(params);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
								  ConcurrentHashMap<String, String> urlParams) {
				if (data.status == 1) {
					buy_vip = true;
					getVipInfo();
				}else {
					buyNum++;
					if (buyNum < 10)
						buyVip();
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
								  ConcurrentHashMap<String, String> urlParams) {

			}
		}, BaseJsonModel.class);

		return;
	}


	private DisplayImageOptions adOption;
	/**
	 * Built once and cached in adOption, with the placeholder image used while loading, on failure
	 * and for an empty URI. The later cacheInMemory(false) overrides the earlier cacheInMemory(),
	 * so images are cached on disk only.
	 */
	public DisplayImageOptions getAdOption() {
		if (adOption != null) {
			return adOption;
		}

		DisplayImageOptions.Builder optionsbuilder = new DisplayImageOptions.Builder()
				.cacheInMemory().showImageForEmptyUri(R.drawable.acquiescence)
				.showImageOnFail(R.drawable.acquiescence)
				.showImageOnLoading(R.drawable.acquiescence)
				.cacheInMemory(false).cacheOnDisk(true);
		adOption = optionsbuilder.build();
		return adOption;
	}
}
