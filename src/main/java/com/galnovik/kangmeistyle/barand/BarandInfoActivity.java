/*
 * A brand detail screen. It fetches the brand header and a paged list of entries from
 * "Brand/Detail", lets the user follow or unfollow the brand, and copies the brand's WeChat
 * account to the clipboard. A successful follow or unfollow sets have_change, which the back
 * button and back key turn into RESULT_OK so the caller can refresh. Paging depends on page_index
 * and can_load: getBrandData sets can_load from the size of each page, and onLoadMore uses it to
 * decide whether to request the next page and append it. Tapping an entry sends a view-count
 * request and opens WriteProgramActivity with that entry.
 */
package com.galnovik.kangmeistyle.barand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.friends.WriteProgramActivity;
import com.galnovik.kangmeistyle.jsondata.BrandContentInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class BarandInfoActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private ImageView iv_logo;
	private TextView tv_title_name, tv_name;
	private TextView tv_copy, tv_wechat;
	//关注/已关注
	private TextView tv_attention_num, tv_attention;
	private TextView tv_introduce;
	private XListView lv_brand_info;
	private BrandInfoAdapter infoAdapter;
	/**
	 * Falls back to 0 when the intent carries no "brand_id".
	 */
	private int brand_id;
	private TextView tv_nothing;
	// 是否关注
	private boolean is_attention = false;
	/**
	 * Collects entries across pages. A first-page load clears it, later pages append to it, and
	 * the full list is handed to the adapter each time.
	 */
	private ArrayList<BrandContentInfo.BrandDetailInfo> brandList = new ArrayList<BrandContentInfo.BrandDetailInfo>();
	// 当前页面数据是否改变
	private boolean have_change = false;
	/**
	 * Starts at 1, rises by one per accepted load-more, and onReload sets it back to 1.
	 */
	private int page_index = 1;
	/**
	 * Stays false until a page of 10 or more entries arrives, so load-more asks for nothing before
	 * the first response.
	 */
	private boolean can_load = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_brand_info);
		initView();
	}

	private void initView() {
		brand_id = getIntent().getIntExtra("brand_id", 0);
		findViewById(R.id.tv_brand_info_back).setOnClickListener(this);

		tv_nothing = (TextView) findViewById(R.id.tv_brand_info_nothig);
		// 关注
		tv_attention = (TextView) findViewById(R.id.tv_brand_info_attention);
		tv_attention.setOnClickListener(this);

		tv_title_name = (TextView) findViewById(R.id.tv_brand_info_title_name);
		iv_logo = (ImageView) findViewById(R.id.iv_brand_info_logo);
		tv_name = (TextView) findViewById(R.id.tv_brand_info_name);
		tv_attention_num = (TextView) findViewById(R.id.tv_brand_info_attention_num);
		tv_wechat = (TextView) findViewById(R.id.tv_brand_info_wechat);
		tv_copy = (TextView) findViewById(R.id.tv_brand_info_copy);
		tv_copy.setOnClickListener(this);
		tv_introduce = (TextView) findViewById(R.id.tv_brand_info_introduce);
		lv_brand_info = (XListView) findViewById(R.id.lv_brand_info);
		infoAdapter = new BrandInfoAdapter(this);
		lv_brand_info.setAdapter(infoAdapter);
		lv_brand_info.setOnItemClickListener(this);
		lv_brand_info.setPullLoadEnable(true);
		// 监听
		lv_brand_info.setXListViewListener(this);

		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			// page_index从1开始
			getBrandData(page_index, true);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_brand_info_back:
			// 判断当前是否有数据改变,如果有返回RESULT_OK,在品牌页面刷新列表
			if (have_change) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.tv_brand_info_attention:
			// 关注/取消
			if (is_attention) {
				// Unfollowing needs confirmation in a dialog and only the right button calls
				// cancleAttention. Following happens at once.
				MyDialog myDialog = new MyDialog(this) {

					@Override
					public void leftListener() {
					}

					@Override
					public void RightListener() {
						cancleAttention();
					}
				};
				myDialog.setLeft("取消");
				myDialog.setRight("确定");
				myDialog.setInfo("是否取消关注?");
				myDialog.show();
			} else {
				// 关注
				attentionBrand();
			}
			break;
		case R.id.tv_brand_info_copy:
			// 将微信号复制到粘贴板
			String we_chat = tv_wechat.getText().toString();
			// Copies the account text that setBaseProcess last put on screen, which is empty
			// before the first successful load.
			clipboardManager.setText(we_chat);
			showShortToast("已成功复制微信号");
			break;

		}
	}

	// 关注商家
	private void attentionBrand() {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
		} else {
			loadingDialogOhter.showDialog("正在关注商家");
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
			baseNetControl.setAction("Brand/Attend");
			ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
			// The user id comes from shared preferences and is sent as "0" when none is stored.
			hashMap.put("uid", sp.getInt("userID", 0) + "");
			hashMap.put("bid", brand_id + "");
			baseNetControl.putParams(hashMap);
			baseNetControl.doGetRequest(new OnNetCallback() {

				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					// The progress dialog is dismissed in both callbacks. On failure no message is
					// shown and the follow state is left as it was.
					loadingDialogOhter.dissmisDialog();
					if (data.status == 1) {
						showShortToast("关注商家成功");
						// Only status 1 changes the follow flag, the change flag and the label.
						// Any other status shows the server's info text.
						is_attention = true;
						have_change = true;
						tv_attention.setText("已关注");
					}else {
						showShortToast(data.info);
					}

				}

				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					loadingDialogOhter.dissmisDialog();
				}
			}, BaseJsonModel.class);
		}
	}

	// 取消关注商家
	private void cancleAttention() {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
		} else {
			loadingDialogOhter.showDialog("正在取消关注商家");
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
			baseNetControl.setAction("Brand/UnAttend");
			ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
			hashMap.put("uid", sp.getInt("userID", 0) + "");
			hashMap.put("bid", brand_id + "");
			baseNetControl.putParams(hashMap);
			baseNetControl.doGetRequest(new OnNetCallback() {

				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					loadingDialogOhter.dissmisDialog();
					if (data.status == 1) {
						have_change = true;
						showShortToast("取消关注商家成功");
						tv_attention.setText("关注");
						is_attention = false;
					}else {
						showShortToast(data.info);
					}

				}

				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					loadingDialogOhter.dissmisDialog();
				}
			}, BaseJsonModel.class);
		}
	}

	/**
	 * The page_index parameter shadows the field of the same name. is_first chooses between
	 * replacing brandList and appending to it.
	 */
	private void getBrandData(int page_index, final boolean is_first) {
		BaseNetControl<BrandContentInfo> baseNetControl = new BaseNetControl<BrandContentInfo>();
		baseNetControl.setAction("Brand/Detail");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("id", brand_id + "");
		hashMap.put("page_index", page_index + "");
		hashMap.put("uid", sp.getInt("userID", 0)+"");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				loadingHelp.setGone();
				if (data.status == 1) {
					BrandContentInfo brandContentInfo = (BrandContentInfo) data;
					// The header is re-applied on every page, including load-more, so the follower
					// count and follow state follow the latest response.
					setBaseProcess(brandContentInfo.getBrand());
					// 10 is the full-page threshold. A page of 10 enables the next pull, for
					// example page 2. A page of 7 disables it, so the next pull only shows "no
					// more data". If the last page has exactly 10 entries, one further request
					// returns 0 entries.
					if (brandContentInfo.getList().size() < 10) {
						can_load = false;
					} else {
						can_load = true;
					}
					// 如果是第一次查询,数据要先清空
					if (is_first) {
						brandList.clear();
					}
					// The empty notice appears only when the first page is empty. An empty later
					// page keeps it hidden because earlier entries are still listed.
					if (brandContentInfo.getList().size() == 0 && is_first) {
						tv_nothing.setVisibility(View.VISIBLE);
					} else {
						tv_nothing.setVisibility(View.GONE);
					}
					for (int i = 0; i < brandContentInfo.getList().size(); i++) {
						brandList.add(brandContentInfo.getList().get(i));
					}
					infoAdapter.setData(brandList);
				}else {
					showShortToast(data.info);
				}
				// Ends the list's load-more state after both status branches. The failure path
				// shows the error view instead.
				lv_brand_info.stopLoadMore();
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				loadingHelp.showErro();
			}
		}, BrandContentInfo.class);
	}

	private void setBaseProcess(BrandContentInfo.BrandInfo brandInfo) {
		// 加载logo
		btApp.new_imageLoader.displayImage(brandInfo.getLogo(), iv_logo);
		// 品牌名字
		tv_name.setText(brandInfo.getName());
		tv_title_name.setText(brandInfo.getName());
		tv_attention_num.setText(brandInfo.getAttend_count() + "人关注");
		tv_wechat.setText(brandInfo.getAccount());
		tv_introduce.setText(brandInfo.getIntroduce());
		// The follow flag and label are taken from the server value, replacing any local toggle.
		if (brandInfo.isAttend()) {
			is_attention = true;
			tv_attention.setText("已关注");
		}else {
			is_attention = false;
			tv_attention.setText("关注");
		}
	}

	@Override
	public void onReload() {
		// Restarts from page 1 with is_first set, so the list is rebuilt rather than appended to.
		page_index = 1;
		getBrandData(page_index, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//如果用户点击该商家,就对商家进行刷新浏览量
		toRefresh(brandList.get(position).getId());
		// 编辑课程
		Intent mIntent = new Intent(this, WriteProgramActivity.class);
		mIntent.putExtra("brand_info", brandList.get(position));
		startActivity(mIntent);
	}

	//点击商家课程的时候浏览量+1
	private void toRefresh(int id){
		// A fire-and-forget request whose callbacks ignore the result, so opening the entry never
		// waits for it or depends on it.
		BaseNetControl<BaseJsonModel> baseNetControl=new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("brand/view");
		ConcurrentHashMap<String, String> hashMap=new ConcurrentHashMap<String, String>();
		hashMap.put("id",id+"");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
			}
			
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
			}
		}, BaseJsonModel.class);
	}
	
	@Override
	public void helpTitleRight() {
	}

	/**
	 * Pull-to-refresh does nothing here. Only onLoadMore and onReload fetch data.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// When offline, stopLoadMore is still called so the list does not stay in its loading
		// state.
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			lv_brand_info.stopLoadMore();
		} else {
			if (can_load) {
				page_index++;
				getBrandData(page_index, false);
			} else {
				showShortToast("无更多数据");
				lv_brand_info.stopLoadMore();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the on-screen back button. The result is set before finish so the caller
		// receives RESULT_OK when something changed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断当前是否有数据改变,如果有返回RESULT_OK,在品牌页面刷新列表
			if (have_change) {
				setResult(RESULT_OK);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	};

}
