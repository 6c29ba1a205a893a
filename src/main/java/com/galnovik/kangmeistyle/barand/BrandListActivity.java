/*
 * Shows a paged list of brands fetched from the "Brand/More" endpoint, sorted by listing time or
 * follower count in either direction and optionally filtered by a search string. Two column
 * headers act as sort toggles: tapping the inactive one switches to it with its remembered
 * direction, and tapping the active one flips its direction. Each new sort, search, retry or
 * return from a detail page resets page_index to 1 and requests a first page that replaces
 * brandList. Load-more appends the next page only when the previous page was full. A RESULT_OK
 * from a brand's detail screen reloads the list and marks have_change, so the back button passes
 * RESULT_OK on to this screen's caller.
 */
package com.galnovik.kangmeistyle.barand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.MoreBrandListInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 *品牌列表页面
 */
public class BrandListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener,
		TextView.OnEditorActionListener {
	// 初始显示（按上架时间从上到下）
	private static String time_down = "examin_time desc";
	// 按上架时间从下到上
	private static String time_up = "examin_time asc";
	// 关注数从大到小
	private static String count_down = "attend_count desc";
	// 关注数从小到大
	private static String count_up = "attend_count asc";

	/**
	 * True means the time column sorts ascending (time_up, arrow up) and false means descending.
	 * Each column keeps its direction while the other is active, so switching back restores it.
	 */
	private boolean time_top = false;
	private boolean attention_top = false;

	/**
	 * The column clicks set exactly one of these two flags, and they pick which pair of order
	 * strings a request uses. The screen starts on the time column, descending, matching the first
	 * request in initView.
	 */
	private boolean is_time = true;
	private boolean is_attention = false;

	/**
	 * ID of the last tapped brand, sent to the detail screen as "brand_id".
	 */
	private int brand_id = 0;

	/**
	 * The current search filter; an empty string means no filter and is still sent as the "search"
	 * parameter.
	 */
	private String search_content = "";

	private TextView tv_nothing;

	private ImageView iv_time;
	private ImageView iv_attention;

	private TextView tv_time;
	private TextView tv_attention;

	private EditText et_search;

	private XListView lv_brand;
	private BrandListAdapter brandAdapter;

	/**
	 * Each successful response sets this, true only when the page held at least 10 brands;
	 * onLoadMore takes that to mean another page may exist.
	 */
	private boolean can_load = false;
	/**
	 * The 1-based number of the last page requested. It is reset to 1 before every first-page
	 * request and only onLoadMore increments it.
	 */
	private int page_index = 1;

	/**
	 * Brands accumulated across loaded pages, in the same order as the adapter's rows, so
	 * onItemClick indexes into it directly by position.
	 */
	private ArrayList<MoreBrandListInfo.MoreBrandInfo> brandList = new ArrayList<MoreBrandListInfo.MoreBrandInfo>();
	/**
	 * Becomes true once a detail screen returns RESULT_OK, and is read when leaving through the
	 * back button.
	 */
	private boolean have_change = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_brand_list);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_brand_list_back).setOnClickListener(this);
		findViewById(R.id.tv_brand_list_search).setOnClickListener(this);

		findViewById(R.id.rl_brand_list_time).setOnClickListener(this);
		findViewById(R.id.rl_brand_list_attention).setOnClickListener(this);

		tv_nothing = (TextView) findViewById(R.id.tv_brand_list_nothig);

		iv_time = (ImageView) findViewById(R.id.iv_brand_list_time);
		iv_attention = (ImageView) findViewById(R.id.iv_brand_list_attention);

		tv_time = (TextView) findViewById(R.id.tv_brand_list_time);
		tv_attention = (TextView) findViewById(R.id.tv_brand_list_attention);

		et_search = (EditText) findViewById(R.id.et_brand_list_search);
		et_search.setOnEditorActionListener(this);

		lv_brand = (XListView) findViewById(R.id.lv_brand_list_other);
		brandAdapter = new BrandListAdapter(this);
		lv_brand.setAdapter(brandAdapter);
		lv_brand.setOnItemClickListener(this);

		lv_brand.setPullLoadEnable(true);
		lv_brand.setXListViewListener(this);
		

		// The first page is requested only when a network is available; otherwise loadingHelp
		// shows its error state.
		if (!IsNetWorkEnable(BrandListActivity.this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			getMoreBrandData(time_down, search_content, true, page_index);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_brand_list_back:
			// Tells the caller that something changed on a detail page during this visit.
			if(have_change){
			     setResult(Activity.RESULT_OK);
		    }
			BrandListActivity.this.finish();
			break;
		case R.id.tv_brand_list_search:
			// Empty or whitespace-only input is refused with a toast, and search_content stays
			// empty, so later pages and reloads are unfiltered.
			search_content = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(search_content)) {
				search_content = "";
				showShortToast("请输入搜索内容");
			} else {
				toSearch();
			}
			break;
		case R.id.rl_brand_list_time:
			// Re-sorting clears the search, so the new order applies to the whole list.
			et_search.setText("");
			search_content = "";
			// Clearing can_load means a load-more started before the new first page arrives
			// reports no more data instead of fetching a page in the old order.
			can_load = false;
			page_index = 1;
			// Switching from the attention column to the time column requests the time column's saved
			// direction, which its arrow shows.
			if (is_attention) {
				if (!IsNetWorkEnable(BrandListActivity.this)) {
					showShortToast("当前没有网络,请检查网络连接");
				} else {
					is_attention = false;
					is_time = true;
					changeBtColor(true);
					// Must come after is_time changes, because changeBt paints the arrow of
					// whichever column is now active.
					changeBt(time_top);
					loadingDialogOhter.showDialog();
					getMoreBrandData(shownOrder(), search_content, true,
							page_index);
				}
			} else {
				if (!IsNetWorkEnable(BrandListActivity.this)) {
					showShortToast("当前没有网络,请检查网络连接");
				} else {
					// The arrow is drawn for the new direction before time_top is toggled, and the
					// request then uses the toggled value. Example: time_top false gives an up
					// arrow, time_top becomes true, and the request sends "examin_time asc".
					changeBt(!time_top);
					loadingDialogOhter.showDialog();
					time_top = !time_top;
					if (time_top) {
						getMoreBrandData(time_up, search_content, true,
								page_index);
					} else {
						getMoreBrandData(time_down, search_content, true,
								page_index);
					}
				}
			}
			break;
		case R.id.rl_brand_list_attention:
			et_search.setText("");
			search_content = "";
			can_load = false;
			page_index = 1;
			// Mirrors the time branch for the follower-count column.
			if (is_time) {
				if (!IsNetWorkEnable(BrandListActivity.this)) {
					showShortToast("当前没有网络,请检查网络连接");
				} else {
					is_time = false;
					is_attention = true;
					changeBtColor(false);
					changeBt(attention_top);
					loadingDialogOhter.showDialog();
					getMoreBrandData(shownOrder(), search_content, true,
							page_index);
				}
			} else {
				if (!IsNetWorkEnable(BrandListActivity.this)) {
					showShortToast("当前没有网络,请检查网络连接");
				} else {
					// Example: attention_top true gives a down arrow, attention_top becomes false,
					// and the request sends "attend_count desc".
					changeBt(!attention_top);
					loadingDialogOhter.showDialog();
					attention_top = !attention_top;
					if (attention_top) {
						getMoreBrandData(count_up, search_content, true,
								page_index);
					} else {
						getMoreBrandData(count_down, search_content, true,
								page_index);
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Highlights the newly active column's title (true = time, false = attention). It redraws the
	 * other column's arrow in black in its saved direction, so the inactive arrow still shows what
	 * a switch back would restore.
	 */
	private void changeBtColor(boolean b) {
		if (b) {
			tv_time.setTextColor(getResources().getColor(R.color.title_color));
			tv_attention.setTextColor(getResources().getColor(
					R.color.black_text));
			if (attention_top) {
				iv_attention
						.setBackgroundResource(R.drawable.black_arrow_top);
			} else {
				iv_attention
						.setBackgroundResource(R.drawable.black_arrow_bottom);
			}
		} else {
			tv_time.setTextColor(getResources()
					.getColor(R.color.black_text));
			tv_attention.setTextColor(getResources().getColor(
					R.color.title_color));
			if (time_top) {
				iv_time.setBackgroundResource(R.drawable.black_arrow_top);
			} else {
				iv_time.setBackgroundResource(R.drawable.black_arrow_bottom);
			}
		}
	}

	/**
	 * Paints the red arrow of the active column chosen by is_time; b true means upward, i.e.
	 * ascending.
	 */
	private void changeBt(boolean b) {
		if (is_time) {
			if (b) {
				iv_time.setBackgroundResource(R.drawable.red_arrow_top);
			} else {
				iv_time.setBackgroundResource(R.drawable.red_arrow_bottom);
			}
		} else {
			if (b) {
				iv_attention.setBackgroundResource(R.drawable.red_arrow_top);
			} else {
				iv_attention.setBackgroundResource(R.drawable.red_arrow_bottom);
			}
		}
	}

	/**
	 * Requests page 1 of the current search text in the active column's saved direction. Unlike
	 * the column handlers, it keeps the sort and changes only the filter.
	 */
	private void toSearch() {
		if (!IsNetWorkEnable(BrandListActivity.this)) {
			showShortToast("当前没有网络,请检查网络连接");
		} else {
			can_load = false;
			page_index = 1;
			loadingDialogOhter.showDialog();
			if (is_time) {
				if (!time_top) {
					getMoreBrandData(time_down, search_content, true,
							page_index);
				} else {
					getMoreBrandData(time_up, search_content, true, page_index);
				}
			} else if (is_attention) {
				if (!attention_top) {
					getMoreBrandData(count_down, search_content, true,
							page_index);
				} else {
					getMoreBrandData(count_up, search_content, true, page_index);
				}
			}
		}
	}

	@Override
	public void helpTitleRight() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes brandList directly, so the rows and brandList must stay in the same
		// order.
		brand_id = brandList.get(position).getId();

		Intent mIntent = new Intent(BrandListActivity.this,
				BarandInfoActivity.class);
		mIntent.putExtra("brand_id", brand_id);
		// onActivityResult checks only the result code, so any RESULT_OK reply triggers a reload.
		startActivityForResult(mIntent, ConstantInfo.IS_BRANDLISTACTIVITY);
	}

	/**
	 * Sends a GET with the order, user ID, search text and page number, and parses the reply into
	 * MoreBrandListInfo. is_first true replaces brandList with the response and false appends to
	 * it. The page_index parameter shadows the field, so callers pass the exact page to send.
	 */
	private void getMoreBrandData(String sort_way, String search_info,
			final boolean is_first, int page_index) {
		BaseNetControl<MoreBrandListInfo> baseNetControl = new BaseNetControl<MoreBrandListInfo>();
		baseNetControl.setAction("Brand/More");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("order", sort_way);
		// The stored user ID is sent as text, defaulting to 0.
		hashMap.put("uid", sp.getInt("userID", 0) + "");
		hashMap.put("search", search_info);
		hashMap.put("page_index", page_index + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// Both loading indicators are cleared on any reply, whichever one was shown.
				loadingHelp.setGone();
				loadingDialogOhter.dissmisDialog();
				// Status 1 means success. Other statuses toast the server's info text, and the
				// empty-state view appears only for a first-page request, so a failed later page
				// leaves the loaded rows visible.
				if (data.status == 1) {
					tv_nothing.setVisibility(View.GONE);
					MoreBrandListInfo moreBrandListInfo = (MoreBrandListInfo) data;

					if (is_first) {
						brandList.clear();
					}

					// A missing or short page ends paging. Example: 10 items set can_load true and
					// the next load-more asks for page 2; 7 items set it false.
					if (moreBrandListInfo.getBrand() == null
							|| moreBrandListInfo.getBrand().size() < 10) {
						can_load = false;
					} else {
						can_load = true;
					}

					if (moreBrandListInfo.getBrand() != null) {
						for (int i = 0; i < moreBrandListInfo.getBrand().size(); i++) {
							brandList.add(moreBrandListInfo.getBrand().get(i));
						}
					}
					// The adapter copies brandList into its own list, so it must be handed the
					// list again after every change.
					brandAdapter.setData(brandList);
				} else {
					if (is_first) {
						tv_nothing.setVisibility(View.VISIBLE);
					}
					showShortToast(data.info);
				}
				// Ends the footer's loading state for both first-page and load-more replies.
				lv_brand.stopLoadMore();
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				// A transport failure shows the full-screen error state and closes the dialog.
				loadingHelp.showErro();
				loadingDialogOhter.dissmisDialog();
			}
		}, MoreBrandListInfo.class);
	}

	@Override
	public void onReload() {
		// Retrying after the error screen requests the active column in the direction its arrow shows.
		page_index = 1;
		// search_content is kept, so a filtered list is retried with the same filter.
		getMoreBrandData(shownOrder(), search_content, true, page_index);
	}

	/** The order the active column's arrow shows. */
	private String shownOrder() {
		// Example: with the attention column active and attention_top false, this returns
		// "attend_count desc".
		if (is_time) {
			return time_top ? time_up : time_down;
		}
		return attention_top ? count_up : count_down;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Without a network the footer is stopped at once so it does not keep spinning.
		if (!IsNetWorkEnable(BrandListActivity.this)) {
			showShortToast("当前没有网络,请检查网络连接");
			lv_brand.stopLoadMore();
		} else {
			// Fetches the next page in the active column's current order, incrementing page_index
			// before the request. When can_load is false, the footer is stopped and a "no more
			// data" toast is shown instead.
			if (is_time) {
				if (!time_top) {
					if (can_load) {
						page_index = page_index + 1;
						getMoreBrandData(time_down, search_content, false,
								page_index);
					} else {
						lv_brand.stopLoadMore();
						showShortToast("无更多数据");
					}
				} else {
					if (can_load) {
						page_index = page_index + 1;
						getMoreBrandData(time_up, search_content, false,
								page_index);
					} else {
						lv_brand.stopLoadMore();
						showShortToast("无更多数据");
					}
				}
			}
			if (is_attention) {
				if (!attention_top) {
					if (can_load) {
						page_index = page_index + 1;
						getMoreBrandData(count_down, search_content, false,
								page_index);
					} else {
						lv_brand.stopLoadMore();
						showShortToast("无更多数据");
					}
				} else {
					if (can_load) {
						page_index = page_index + 1;
						getMoreBrandData(count_up, search_content, false,
								page_index);
					} else {
						lv_brand.stopLoadMore();
						showShortToast("无更多数据");
					}
				}
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's search action is consumed (true is returned); other actions return
		// false and get default handling.
		boolean flag = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			search_content = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(search_content)) {
				search_content = "";
				showShortToast("请输入搜索内容");
			} else {
				toSearch();
				hindKey();
			}
			flag = true;
			break;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads page 1 with the current order and filter, keeping the list in step with changes
		// made on the detail screen.
		if (resultCode == Activity.RESULT_OK) {
			have_change = true;
			loadingDialogOhter.showDialog();
			page_index = 1;
			can_load = false;
			if (is_time) {
				if (!time_top) {
					getMoreBrandData(time_down, search_content, true,
							page_index);
				} else {
					getMoreBrandData(time_up, search_content, true, page_index);
				}
			}
			if (is_attention) {
				if (!attention_top) {
					getMoreBrandData(count_down, search_content, true,
							page_index);
				} else {
					getMoreBrandData(count_up, search_content, true,
							page_index);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
