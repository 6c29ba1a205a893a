/*
 * Shows the user's adverts from the Ad/Ad endpoint and lets them add, edit, set a default or
 * delete one. Every successful change (a RESULT_OK from CreateAdvertActivity, or status 1 from
 * SetDefault or Del) refetches the whole list with getAdvertData(true). So the rows, advertList
 * and advert_num are rebuilt from the server and never patched locally. The flag passed to
 * getAdvertData picks which indicator to close: false for the full-page loadingHelp on first load
 * and reload, true for the loadingDialogOhter dialog that each change path opens first.
 */
package com.galnovik.kangmeistyle.advert;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.AdvertListInfo;
import com.galnovik.kangmeistyle.loading.LoadingHelp;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SettingAdvertActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ListView lv_setting;
	private SettingAdapter settingAdapter;
	private PopupWindow popupWindow;
	/**
	 * Mirrors the adapter's rows by position, because onItemClick and the delete dialog index into
	 * it. It is null until a fetch returns, and it is replaced on every successful response.
	 */
	private ArrayList<AdvertListInfo.AdvertInfo> advertList;
	private int advert_num = 0;
	/**
	 * Sent as the k parameter to User/msg; a non-empty info text in the reply replaces tv_hint's
	 * text.
	 */
	private static String Url_hint = "ad_edit_notice";
	private TextView tv_hint;
	private TextView tv_nothing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDefaultResource();

		setContentViewLoadingAuto(R.layout.activity_setting_advert);

		initView();
	}

	private void initView() {
		findViewById(R.id.tv_settiong_advert_back).setOnClickListener(this);
		findViewById(R.id.tv_setting_advert_new).setOnClickListener(this);
		tv_nothing = (TextView) findViewById(R.id.tv_advert_nothig);
		tv_hint = (TextView) findViewById(R.id.tv_setting_advert_hint);
		lv_setting = (ListView) findViewById(R.id.lv_setting_advert);
		settingAdapter = new SettingAdapter(this);
		lv_setting.setOnItemClickListener(this);
		lv_setting.setOnItemLongClickListener(this);
		lv_setting.setAdapter(settingAdapter);

		// With no network, only the error page is shown: neither request runs, and this branch
		// registers no reload listener.
		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			loadingHelp.setOnReloadListener(new LoadingHelp.OnReloadListener() {

				@Override
				public void onReload() {
					getAdvertData(false);
				}
			});

			getAdvertData(false);

			// The hint request runs alongside the list request and is never retried; if it fails,
			// the layout's own text stays.
			getHintInfo();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_settiong_advert_back:

			// The caller only gets RESULT_OK when at least one advert is loaded; with an empty or
			// unloaded list it keeps Android's default RESULT_CANCELED.
			if (advertList != null && advertList.size() > 0) {
				setResult(RESULT_OK);
			}

			finish();
			break;
		case R.id.tv_setting_advert_new:
			if (advert_num >= 4) {
				showShortToast("您增加的数量超出限制,请清理数量后重新添加。");
				return;
			}
			Intent mIntent = new Intent(this, CreateAdvertActivity.class);
			// This request code serves both create and edit; onActivityResult does not check it, so
			// any RESULT_OK triggers a refresh.
			startActivityForResult(mIntent, ConstantInfo.IS_SETTINGADVERTACTIVITY);
			break;
		}
	}

	/**
	 * Pass is_change as false on first load or reload, which closes loadingHelp's page, and as
	 * true after a change that opened loadingDialogOhter, which closes that dialog. The uid comes
	 * from the userID preference, or 0 if it is absent.
	 */
	private void getAdvertData(final boolean is_change) {
		BaseNetControl<AdvertListInfo> baseNetControl = new BaseNetControl<AdvertListInfo>();
		baseNetControl.setAction("Ad/Ad");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {

				if (!is_change) {// 非添加
					loadingHelp.setGone();
				} else {
					loadingDialogOhter.dissmisDialog();
				}

				// Any status other than 1 is treated as an empty list, not as an error.
				if (data.status == 1) {
					tv_nothing.setVisibility(View.GONE);
					lv_setting.setVisibility(View.VISIBLE);
					AdvertListInfo advertListInfo = (AdvertListInfo) data;
					// advert_num caps new adverts at 4 in onClick and helpTitleRight; it is 0
					// until a fetch succeeds with status 1, and again after one without it.
					advert_num = advertListInfo.getAd().size();
					advertList = advertListInfo.getAd();
					settingAdapter.setData(advertListInfo.getAd());
				} else {
					tv_nothing.setVisibility(View.VISIBLE);
					// No adverts now (e.g. the last one was deleted), so the old rows, count and list go.
					advert_num = 0;
					advertList = new ArrayList<AdvertListInfo.AdvertInfo>();
					settingAdapter.setData(advertList);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				// Both modes land here on failure: the dialog the caller showed with is_change true
				// is closed, and loadingHelp shows the error.
				loadingDialogOhter.dissmisDialog();
				loadingHelp.showErro();
			}
		}, AdvertListInfo.class);
	}

	/**
	 * Asks the server to make advert aid the default. On status 1 it refetches with is_change
	 * true, so getAdvertData closes the dialog opened here. On any other status it closes the
	 * dialog itself and toasts the server's info.
	 */
	public void setChange(final String aid) {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			return;
		}

		loadingDialogOhter.showDialog("正在设置默认广告");
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("Ad/SetDefault");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		hashMap.put("aid", aid);
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {

				if (data.status == 1) {
					getAdvertData(true);
				} else {
					showShortToast(data.info);
					loadingDialogOhter.dissmisDialog();
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dissmisDialog();
			}
		}, BaseJsonModel.class);
	}

	private void getHintInfo() {
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("User/msg");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("k", Url_hint);
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {

				if (data.status == 1) {
					if(!TextUtils.isEmpty(data.info)){
						tv_hint.setText(data.info);
					}
				} 
			}
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
			}
		}, BaseJsonModel.class);
	}

	/**
	 * Reloads as a first load, so the full-page loading view is what gets closed.
	 */
	@Override
	public void onReload() {
		getAdvertData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent mIntent = new Intent(this, CreateAdvertActivity.class);
		// position maps straight onto advertList, since the list and the adapter's rows come from
		// the same fetch.
		mIntent.putExtra("info", advertList.get(position));
		startActivityForResult(mIntent, ConstantInfo.IS_SETTINGADVERTACTIVITY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {// 添加成功,刷新界面
			// The network check comes before the dialog opens, so there is no dialog left open
			// when the refetch can't run.
			if (!IsNetWorkEnable(this)) {
				showShortToast("当前没有网络,请检查网络连接");
				return;
			}

			loadingDialogOhter.showDialog();
			getAdvertData(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {
		popu(position, lv_setting);
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	/**
	 * Reuses the express long-press layout and hides its copy action and divider, leaving only
	 * delete. The window is full-screen with a translucent backdrop and is focusable (the last
	 * constructor argument). Tapping the backdrop row or touching outside dismisses it.
	 */
	private void popu(final int position, View v) {
		View longView = LayoutInflater.from(this).inflate(R.layout.express_popu_long, null);

		longView.findViewById(R.id.express_popu_long_copy).setVisibility(View.GONE);
		longView.findViewById(R.id.view_express_popu_long_line).setVisibility(View.GONE);

		TextView tv_del = (TextView) longView.findViewById(R.id.express_popu_long_del);

		tv_del.setText("删除广告");

		tv_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				MyDialog myDialog = new MyDialog(SettingAdvertActivity.this) {

					@Override
					public void leftListener() {

					}

					@Override
					public void RightListener() {
						// position was captured at the long press; the id is looked up in
						// advertList only once the user confirms.
						deleteAdvert(advertList.get(position).getId());
					}
				};
				myDialog.setInfo("是否删除该广告?");
				myDialog.setLeft("取消");
				myDialog.setRight("确定");
				myDialog.show();
			}
		});

		longView.findViewById(R.id.rl_express_popu_long).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(longView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		popupWindow.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.gray_trans)));

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Same flow as setChange but against Ad/Del. Status 1 refetches and lets getAdvertData close
	 * the dialog; any other status closes it here and toasts the server's info.
	 */
	private void deleteAdvert(int aid) {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			return;
		}

		loadingDialogOhter.showDialog("正在删除广告");
		BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("Ad/Del");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		hashMap.put("aid", aid + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
				if (data.status == 1) {
					getAdvertData(true);
				} else {
					loadingDialogOhter.dissmisDialog();
					showShortToast(data.info);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dissmisDialog();
			}
		}, BaseJsonModel.class);
	}

	@Override
	public void helpTitleRight() {
		// This mirrors the new button in onClick: the same four-advert limit and the same request
		// code, so onActivityResult refreshes after it too.
		if (advert_num >= 4) {
			showShortToast("您增加的数量超出限制,请清理数量后重新添加。");
			return;
		}
		Intent mIntent = new Intent(this, CreateAdvertActivity.class);
		startActivityForResult(mIntent, ConstantInfo.IS_SETTINGADVERTACTIVITY);
	}
}
