/*
 * Lists the current user's articles in a paged XListView and lets the user open or delete one.
 * getPublishData fetches the page given by page_index. It appends the rows to publishList, or
 * replaces the list when is_first is true, then hands the whole list to PublishAdapter. onLoadMore
 * advances page_index only while can_load says the last page was full. A long press opens a popup
 * whose delete action calls delArticle, which reloads from page 1 on success. A tap opens
 * CompileToolShareActivity with the row's fields and picks share or edit mode from the row's
 * status.
 */
package com.galnovik.kangmeistyle.selfhelp;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.MyPublishInfo;
import com.galnovik.kangmeistyle.jsondata.MyPublishInfo.PublishInfo;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 我的文章
 * 
 */
public class MyPublishActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener,AdapterView.OnItemLongClickListener {
	private XListView lv_publish;
	private TextView tv_nothing;
	private PublishAdapter publishAdapter;
	/**
	 * Activity-side list of every page loaded so far. Item positions index into it, and the
	 * adapter keeps its own copy.
	 */
	private ArrayList<PublishInfo> publishList = new ArrayList<PublishInfo>();
	/**
	 * Page number sent with each request, starting at 1. It is reset to 1 on reload and after a
	 * delete.
	 */
	private int page_index = 1;
	/**
	 * Set true only when the last non-empty page had 10 or more rows. It gates onLoadMore.
	 */
	private boolean can_load = false;
	/**
	 * Long-press popup. Both its delete entry and its background area dismiss it.
	 */
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_my_publish);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_my_publish_back).setOnClickListener(this);
		tv_nothing = (TextView) findViewById(R.id.tv_my_publish_nothig);
		lv_publish = (XListView) findViewById(R.id.lv_my_publish);
		publishAdapter = new PublishAdapter(this);
		lv_publish.setAdapter(publishAdapter);
		lv_publish.setXListViewListener(this);
		lv_publish.setPullLoadEnable(true);
		lv_publish.setOnItemClickListener(this);
		lv_publish.setOnItemLongClickListener(this);
		// Without a network the error view is shown and no request is made; onReload later loads
		// from page 1.
		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			getPublishData(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so every click finishes the activity.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PublishInfo publishInfo = publishList.get(position);
		Intent mIntent = new Intent(this, CompileToolShareActivity.class);
		// Status 1 or 2 opens edit mode and status 3 opens share mode. Any other status adds no
		// extra, which the target reads as false.
		switch (publishInfo.getStatus()) {
		case 1:
		case 2:
			mIntent.putExtra("is_share", false);
			break;
		case 3:
			mIntent.putExtra("is_share", true);
			break;

		default:
			break;
		}
		mIntent.putExtra("pic", publishInfo.getPic());
		// The id is sent as a string because the target reads it with getStringExtra.
		mIntent.putExtra("id", String.valueOf(publishInfo
				.getId()));
		mIntent.putExtra("url", publishInfo.getUrl());
		mIntent.putExtra("origin", publishInfo.getOrigin());
		mIntent.putExtra("content", publishInfo.getContent());
		startActivity(mIntent);
	}

	/**
	 * 获取我的文章列表
	 * 
	 * @param is_first
	 */
	private void getPublishData(final boolean is_first) {
		BaseNetControl<MyPublishInfo> baseNetControl = new BaseNetControl<MyPublishInfo>();
		baseNetControl.setAction("Editor/article");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		// The uid falls back to 0 when no userID is saved.
		hashMap.put("uid", String.valueOf(sp.getInt("userID",
				0)));
		hashMap.put("page_index", String.valueOf(page_index));
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback<MyPublishInfo>() {

			@Override
			public void onSuccess(MyPublishInfo data,
					ConcurrentHashMap<String, String> urlParams) {
				// Both the first-load overlay and the deleting dialog are closed here. One
				// callback thus serves the initial load, load-more and the reload after a delete.
				loadingHelp.setGone();
				loadingDialogOhter.dissmisDialog();
				if (data.status == 1) {
					if (is_first) {
						publishList.clear();
					}
					tv_nothing.setVisibility(View.GONE);
					lv_publish.setVisibility(View.VISIBLE);
					if (data.getList().size() > 0) {
						// A page of 10 is treated as full. For example, 10 rows set can_load, so
						// the next onLoadMore asks for page 2, while 7 rows mark the end. An empty
						// page leaves can_load unchanged.
						if (data.getList().size() < 10) {
							can_load = false;
						} else {
							can_load = true;
						}
						for (int i = 0; i < data.getList().size(); i++) {
							publishList.add(data.getList().get(i));
						}
					}
					// setData gets the whole accumulated list, not only the new page.
					publishAdapter.setData(publishList);
				} else {
					// A status other than 1 shows the empty text only on a first load; on later
					// pages the existing rows stay.
					if (is_first) {
						tv_nothing.setVisibility(View.VISIBLE);
					}
				}
				// stopLoadMore runs on every outcome so the list's footer leaves its loading
				// state.
				lv_publish.stopLoadMore();
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				loadingHelp.showErro();
				loadingDialogOhter.dissmisDialog();
				lv_publish.stopLoadMore();
			}
		}, MyPublishInfo.class);
	}

	@Override
	public void onReload() {
		// Paging is reset before a first-page load, so the list is replaced rather than appended
		// to.
		page_index = 1;
		getPublishData(true);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			lv_publish.stopLoadMore();
		} else if (can_load) {
			// page_index is advanced before the request, so getPublishData sends the next page
			// number.
			page_index += 1;
			getPublishData(false);
		} else {
			showShortToast("无更多数据");
			lv_publish.stopLoadMore();
		}
	}

	@Override
	public void helpTitleRight() {
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		popu(position,lv_publish);
		// Returning true consumes the long press, so onItemClick does not fire for it as well.
		return true;
	}
	
	/**
	 * position is final so the delete handler can read that row's id from publishList when it is
	 * tapped.
	 */
	private void popu(final int position,View v) {
		View longView = LayoutInflater.from(this).inflate(
				R.layout.express_popu_long, null);
		// The copy entry and its divider line are hidden, leaving only the delete entry.
		longView.findViewById(R.id.express_popu_long_copy).setVisibility(
				View.GONE);
		longView.findViewById(R.id.view_express_popu_long_line).setVisibility(
				View.GONE);
		TextView tv_del=(TextView) longView.findViewById(R.id.express_popu_long_del);
		tv_del.setText("删除文章");
		tv_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delArticle(String.valueOf(publishList.get(position).getId()));
				popupWindow.dismiss();
			}
		});
		// Tapping the popup's background area closes it without deleting anything.
		longView.findViewById(R.id.rl_express_popu_long)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(longView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(getResources()
				.getColor(R.color.gray_trans)));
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
	 * Deletes the article with the given id for the stored uid via Editor/del. The deleting dialog
	 * is shown first and is closed on failure or on a status other than 1.
	 */
	private void delArticle(String id){
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
		} else {
			loadingDialogOhter.showDialog("删除中");
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
			baseNetControl.setAction("Editor/del");
			ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
			hashMap.put("uid",
					String.valueOf(sp.getInt("userID", 0)));
			hashMap.put("id", id);
			baseNetControl.putParams(hashMap);
			baseNetControl.doGetRequest(new OnNetCallback<BaseJsonModel>() {

				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {	
					if (data.status==1) {
						// The list is rebuilt from page 1 so that row positions match the server's
						// list again. The "deleting" dialog is closed by the callbacks of
						// getPublishData.
						page_index = 1;
						can_load = false;
						getPublishData(true);
					} else {
						showShortToast(data.info);
						loadingDialogOhter.dissmisDialog();
					}
				}
				
				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					// A failed request only closes the dialog and leaves the list as it was.
					loadingDialogOhter.dissmisDialog();
				}
			}, BaseJsonModel.class);
		}
	}
}
