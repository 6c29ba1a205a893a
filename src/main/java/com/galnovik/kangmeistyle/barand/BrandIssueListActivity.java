/*
 * Lists the current user's brand updates page by page, with actions to add a brand, open an
 * entry's detail or apply for a brand. getBrandListData sends the user id and page number to the
 * Brand/My action. A first load replaces the activity's list and later pages append, and either
 * way the whole list is pushed into the adapter. The response also sets brand_status, which drives
 * the apply button's label and is handed on when the VIP check in getVip succeeds.
 */
package com.galnovik.kangmeistyle.barand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.BrandIssueListInfo;
import com.galnovik.kangmeistyle.mine.VipCenterActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 品牌动态
 * 
 */
public class BrandIssueListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	private RelativeLayout rl_express_popu_long;
	private TextView express_popu_long_copy, express_popu_long_del, tv_nothing,
			tv_apply;
	private XListView lv_brand_issue;
	/**
	 * Starts false, so a load-more attempt before the first successful page only reports that
	 * there is no more data.
	 */
	private boolean can_Load = false;
	private BrandIssueAdapter bAdapter;
	/**
	 * page_index is the last page requested. brand_status holds the server's brand state: 1 and 2
	 * give the apply text, and 3 switches the button to its my-brand text.
	 */
	private int page_index = 1, brand_status = 0;
	/**
	 * The activity's own copy of all loaded entries. Row clicks read ids from here, because the
	 * adapter's getItem does not return entries.
	 */
	private ArrayList<BrandIssueListInfo.BrandIssueInfo> brandIssueList = new ArrayList<BrandIssueListInfo.BrandIssueInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_brand_issue);
		initView();
	}

	/*
	 * 初始化界面控件
	 */

	private void initView() {
		// Runs only while the stored flag is absent or true. The flag is then written as false, so
		// the column count is computed once and afterwards read from preferences.
		if (sp.getBoolean("is_brand_issue", true)) {
			WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int width = manager.getDefaultDisplay().getWidth();
			// Columns are screen width in dp minus 185, divided by 45, less one when above 3. A
			// 360 dp screen gives 175/45 = 3 columns; a 411 dp screen gives 226/45 = 5, reduced to
			// 4.
			width = px2dip(width) - 185;
			Log.e("width2", width + "");
			int num = width / 45;
			if (num > 3) {
				num = num - 1;
			}
			Log.e("num", num + "");
			editor.putBoolean("is_brand_issue", false);
			editor.putInt("gv_num", num);
			editor.commit();
		}

		findViewById(R.id.ll_brand_issue_add_brand)
				.setOnClickListener(this);
		findViewById(R.id.tv_brand_issue_back).setOnClickListener(this);
		tv_nothing = (TextView) findViewById(R.id.tv_brand_issue_nothig);
		tv_apply = (TextView) findViewById(R.id.tv_brand_issue_apply);
		tv_apply.setOnClickListener(this);
		lv_brand_issue = (XListView) findViewById(R.id.lv_brand_issue);
		// Falls back to 3 columns if gv_num was never stored.
		bAdapter = new BrandIssueAdapter(this, sp.getInt("gv_num", 3));
		lv_brand_issue.setAdapter(bAdapter);
		lv_brand_issue.setOnItemClickListener(this);
		lv_brand_issue.setPullLoadEnable(true);
		lv_brand_issue.setXListViewListener(this);
		// With no network, the error view is shown and no request is made.
		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			
			getBrandListData(page_index, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_brand_issue_back:
			finish();
			break;

		case R.id.tv_brand_issue_apply:
			getVip();
			break;

		case R.id.ll_brand_issue_add_brand:
			// All screens started from here use request code IS_BRANDISSUELISTACTIVITY.
			// onActivityResult does not check the request code, so any RESULT_OK reloads the list.
			startActivityForResult(new Intent(this, BrandListActivity.class),
					ConstantInfo.IS_BRANDISSUELISTACTIVITY);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		startAct(position);
	}

	public void startAct(int position) {
		// The list position indexes brandIssueList directly.
		int brand_id = brandIssueList.get(position).getId();
		Intent mIntent = new Intent(this, BarandInfoActivity.class);
		mIntent.putExtra("brand_id", brand_id);
		startActivityForResult(mIntent, ConstantInfo.IS_BRANDISSUELISTACTIVITY);
	}

	/**
	 * The page_index parameter shadows the field; callers pass the field's current value.
	 */
	private void getBrandListData(int page_index, final boolean is_first) {
		BaseNetControl<BrandIssueListInfo> baseNetControl = new BaseNetControl<BrandIssueListInfo>();
		baseNetControl.setAction("Brand/My");
		ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
		map.put("uid", sp.getInt("userID", 0) + "");
		map.put("page_index", page_index + "");
		baseNetControl.putParams(map);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// Both loading indicators are hidden whatever the status. The full-screen one is
				// shown on first open, and the dialog is shown after a returned result.
				loadingHelp.setGone();
				loadingDialogOhter.dissmisDialog();
				if (data.status == 1) {
					tv_nothing.setVisibility(View.GONE);
					BrandIssueListInfo b = (BrandIssueListInfo) data;

					// A first load clears the list, so a reload from page 1 replaces the entries
					// instead of duplicating them.
					if (is_first) {
						brandIssueList.clear();
					}
					if (b.getList() != null) {
						for (int i = 0; i < b.getList().size(); i++) {
							brandIssueList.add(b.getList().get(i));
						}
					}
					// A page of fewer than 10 entries is the last one and turns load-more off.
					if (b.getList() == null || b.getList().size() < 10) {
						can_Load = false;
					} else {
						can_Load = true;
					}
					// setData copies the list into the adapter, so the full accumulated list is
					// sent each time.
					bAdapter.setData(brandIssueList);
					lv_brand_issue.stopLoadMore();

					brand_status = b.getBrand_status();
					switch (brand_status) {
					case 1:
						tv_apply.setText("申请品牌");

						break;
					case 2:
						tv_apply.setText("申请品牌");
						break;
					case 3:
						tv_apply.setText("我的品牌");
						break;
					default:
						break;
					}
				} else {
					// On a failed status, the empty hint appears only for a first load; rows
					// already shown stay when loading more.
					if (is_first) {
						tv_nothing.setVisibility(View.VISIBLE);
					}
					lv_brand_issue.stopLoadMore();
					showShortToast(data.info);
					// A failed status resets the brand state to 1 along with the apply text.
					brand_status = 1;
					tv_apply.setText("申请品牌");
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {

				// A network failure shows the error view and leaves the loaded list unchanged.
				loadingHelp.showErro();
				loadingDialogOhter.dissmisDialog();
			}
		}, BrandIssueListInfo.class);
	}

	private void getVip() {

		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");

		} else {
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
			baseNetControl.setAction("User/Check_vip");
			ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
			map.put("uid", sp.getInt("userID", 0) + "");
			baseNetControl.putParams(map);
			baseNetControl.doGetRequest(new OnNetCallback() {
				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					// Status 1 means the user is a VIP. The apply screen receives the current
					// brand_status under have_brand.
					if (data.status == 1) {
						// 是会员
						Intent mIntent = new Intent(
								BrandIssueListActivity.this,
								ApplyBrandActivity.class);
						mIntent.putExtra("have_brand", brand_status);
						startActivityForResult(mIntent, ConstantInfo.IS_BRANDISSUELISTACTIVITY);
					} else {
						// Otherwise the server's message is shown in a dialog whose left button
						// opens the VIP center.
						showDialog(data.info);
					}

				}

				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					showShortToast("当前没有网络,请检查网络连接");
				}
			}, BaseJsonModel.class);
		}
	}
	
	private void showDialog(String info) {
		MyDialog myDialog = new MyDialog(this) {

			@Override
			public void leftListener() {
				// 充值会员中心
				startUpActivity(VipCenterActivity.class);
			}

			@Override
			public void RightListener() {
			}
		};
		myDialog.setLeft("立即申请");
		myDialog.setRight("下次申请");
		// An empty message leaves the dialog's info unset.
		if (!TextUtils.isEmpty(info)) {
			myDialog.setInfo(info);
		}
		myDialog.show();
	}

	/**
	 * Retries from page 1 as a first load, which replaces the list.
	 */
	@Override
	public void onReload() {
		page_index = 1;
		getBrandListData(page_index, true);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			lv_brand_issue.stopLoadMore();
		} else {
			// can_Load comes from the size of the last page received, so a short page stops
			// further requests.
			if (can_Load) {
				page_index++;
				getBrandListData(page_index, false);
			} else {
				lv_brand_issue.stopLoadMore();
				showShortToast("无更多数据");
			}
		}
	}

	// 申请完品牌 返回 重新加载
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			page_index = 1;
			can_Load = false;
			if (!IsNetWorkEnable(this)) {
				showShortToast("当前没有网络,请检查网络连接");
				// Returns before super.onActivityResult when offline.
				return;
			} else {
				loadingDialogOhter.showDialog();
				getBrandListData(page_index, true);
			}
		}
		// Result code 5 sets the brand state to 2 and restores the apply text without reloading.
		if (resultCode == 5) {
			tv_apply.setText("申请品牌");
			brand_status = 2;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void helpTitleRight() {
		// Runs the same VIP check as the apply button.
		getVip();
	}

}
