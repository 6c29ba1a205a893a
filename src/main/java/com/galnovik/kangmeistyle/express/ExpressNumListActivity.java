/*
 * Lists the delivery tracking numbers saved for the current user, reading them from expressSQL by
 * the "usertel" preference. query posts a delayed task that loads every record, turns each time
 * string into seconds and sorts the records newest first, then messages mHandler. mHandler fills
 * the header and shows the first page of eight. infoList holds the full sorted list, expressList
 * the rows on screen and index the next page, so onLoadMore appends eight more at a time.
 * Long-pressing a row opens a popup to delete or copy its number, the add button offers scanning
 * or typing a number, and onRestart reloads from page one.
 */
package com.galnovik.kangmeistyle.express;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.express.capture.MipcaActivityCapture;
import com.galnovik.kangmeistyle.jsondata.UserCenterInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName ExpressNumListActivity
 * @Description 快递单号列表
 */
public class ExpressNumListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,
AdapterView.OnItemLongClickListener {

	private TextView tv_express_add;
	private TextView tv_express_name;
	private TextView tv_express_time;
	private TextView tv_expresss_num;
	private TextView tv_popu_add_express_scan;
	private TextView tv_popu_add_express_trace;
	private TextView express_popu_long_del;
	private TextView express_popu_long_copy;

	private Context context;

	/**
	 * Drop-down content for the add button, holding the scan and trace entries; it is inflated
	 * once in initView and reused by every popu() call.
	 */
	private View inflate;
	/**
	 * Full-screen long-press content with delete, copy and a backdrop area; its listeners are
	 * replaced on each long press so they act on the pressed row.
	 */
	private View longView;
	private View headerListView;

	/**
	 * Holds whichever popup was opened last, the add drop-down or the long-press menu, so
	 * dismiss() in onClick and MyOnClickListener closes that one.
	 */
	private PopupWindow popupWindow;

	private RelativeLayout rl_express_popu_long;

	private XListView xlv_express;

	private ExpressAdapter expressAdapter;

	private TextView tv_nothing;

	/**
	 * Every record for the user, sorted newest first by query; mHandler and onLoadMore copy slices
	 * of it into expressList.
	 */
	private ArrayList<ExpressInfo> infoList = new ArrayList<ExpressInfo>();
	/**
	 * Rows handed to the adapter; list positions after the header map to its indexes. When all
	 * records fit on one page, mHandler makes it the same list object as infoList.
	 */
	private ArrayList<ExpressInfo> expressList = new ArrayList<ExpressInfo>();

	/**
	 * Number of the next eight-row page to show; it is reset to 1 before each reload so paging
	 * starts from the top.
	 */
	private int index = 1;
	/**
	 * Record count from the last load, used by onLoadMore to stop at the end of infoList.
	 */
	private int size;

	/**
	 * True while infoList holds more records than expressList shows.
	 */
	private boolean need_loadmore = false;
	private boolean is_first = true;

	Handler mHandler = new Handler() {

		// Runs on the main thread after query finishes. With 20 records and index 1, 20 > 8, so
		// rows 0 to 7 are shown, need_loadmore becomes true and index becomes 2. With 5 records, 5
		// > 8 fails and the whole list is shown with no further pages.
		public void handleMessage(android.os.Message msg) {
			loadingHelp.setGone();
			loadingDialogOhter.dissmisDialog();
			size = infoList.size();
			Log.e("", "size = " + size);

			// Emptied first so a reload after a delete or restart does not keep rows from the
			// earlier load.
			expressList.clear();

			if (size > 0) {
				tv_nothing.setVisibility(View.GONE);
				xlv_express.setVisibility(View.VISIBLE);
				if (size > index * 8) {
					need_loadmore = true;
					for (int i = 0; i < index * 8; i++) {
						expressList.add(infoList.get(i));
					}
					index++;
				} else {
					need_loadmore = false;
					expressList = infoList;
				}
			} else {
				// With no records only the empty notice is switched on; the adapter below still
				// receives the emptied list, so no old rows remain.
				tv_nothing.setVisibility(View.VISIBLE);
			}
			// The header count is the full total, not just the rows shown on this page.
			initData(size + "");
			expressAdapter.setData(expressList);

		};
	};

	/**
	 * Must match the pattern ExpressTraceActivity uses when saving, two spaces included, or
	 * parsing in query throws and the record keeps the timestamp it was loaded with.
	 */
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_express_num_list);

		initView();
	}

	@Override
	public void onReload() {

	}

	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#helpTitleRight()
	 */
	@Override
	public void helpTitleRight() {

	}

	/**
	* @Description 初始化数据
	 */
	private void initView() {
		findViewById(R.id.tv_express_num_list_back).setOnClickListener(this);

		tv_nothing = (TextView) findViewById(R.id.tv_express_nothig);

		xlv_express = (XListView) findViewById(R.id.xlv_express);
		tv_express_add = (TextView) findViewById(R.id.tv_express_add);
		tv_express_add.setOnClickListener(this);
		xlv_express.setPullLoadEnable(true);
		xlv_express.setXListViewListener(this);
		expressAdapter = new ExpressAdapter(this, expressSQL);
		xlv_express.setAdapter(expressAdapter);
		xlv_express.setOnItemLongClickListener(this);

		// The header is added to the list and takes position 0, which is why onItemLongClick
		// subtracts one.
		headerListView = LayoutInflater.from(context).inflate(R.layout.express_num_list_head, null);
		xlv_express.addHeaderView(headerListView);
		tv_express_name = (TextView) headerListView.findViewById(R.id.tv_express_name);
		tv_express_time = (TextView) headerListView.findViewById(R.id.tv_express_time);
		tv_expresss_num = (TextView) headerListView.findViewById(R.id.tv_expresss_num);

		inflate = LayoutInflater.from(this).inflate(R.layout.popu_add, null);
		tv_popu_add_express_scan = (TextView) inflate.findViewById(R.id.tv_popu_add_express_scan);
		tv_popu_add_express_trace = (TextView) inflate.findViewById(R.id.tv_popu_add_express_trace);
		tv_popu_add_express_scan.setOnClickListener(this);
		tv_popu_add_express_trace.setOnClickListener(this);

		// 长按

		longView = LayoutInflater.from(this).inflate(R.layout.express_popu_long, null);
		express_popu_long_del = (TextView) longView.findViewById(R.id.express_popu_long_del);
		express_popu_long_copy = (TextView) longView.findViewById(R.id.express_popu_long_copy);
		rl_express_popu_long = (RelativeLayout) longView.findViewById(R.id.rl_express_popu_long);

		// The first load waits 1000 ms before reading the database; mHandler hides this loading
		// view when its message arrives.
		loadingHelp.showLoading();
		query(1000);
	}

	/**
	 * Fills the header with the saved phone number, today's date and the total. Only the first
	 * num.length() characters are coloured, so for "12" the span covers just "12" in "12个快递".
	 */
	private void initData(String num) {
		tv_express_name.setText(sp.getString("usertel", ""));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		String time = simpleDateFormat.format(new Date());
		tv_express_time.setText("截至:" + time);
		SpannableString mSpannable = new SpannableString(num + "个快递");
		mSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, num.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_expresss_num.setText("共发出");
		tv_expresss_num.append(mSpannable);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_express_num_list_back:
				loadingDialog.dismiss();
				finish();
				break;
			case R.id.tv_express_add:
				popu();
				break;
			case R.id.tv_popu_add_express_scan:
				popupWindow.dismiss();
				startUpActivity(MipcaActivityCapture.class);
				break;
			case R.id.tv_popu_add_express_trace:
				popupWindow.dismiss();
				Intent mIntent = new Intent(this, ExpressTraceActivity.class);
				// Started for a result, but onActivityResult only calls super; the list is
				// refreshed by onRestart when this screen comes back into view.
				startActivityForResult(mIntent, ConstantInfo.ExpressNumListActivity);
				break;
		}
	}

	private void popu() {
		// The popup is 140 by 90 dp, focusable and shown just below the add button; the touch
		// interceptor closes it on a touch outside and consumes that event.
		popupWindow = new PopupWindow(inflate, dip2px(140), dip2px(90), true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.transparent)));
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
		popupWindow.showAsDropDown(tv_express_add, 0, 0);
	}

	private void stopLoad() {
		xlv_express.stopLoadMore();
	}

	/**
	* @Description 刷新
	 */
	@Override
	public void onRefresh() {
	}

	/**
	* @Description 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Nothing is read from the database here; after one second the next page is cut from
		// infoList in memory. With size 20 and index 2, 20 > 16 adds rows 8 to 15 and index
		// becomes 3. On the next call 20 > 24 fails, rows 16 to 19 are added and need_loadmore
		// turns false.
		if (need_loadmore) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (size > index * 8) {
						need_loadmore = true;
						for (int i = (index - 1) * 8; i < index * 8; i++) {
							expressList.add(infoList.get(i));
							expressAdapter.setData(expressList);
							xlv_express.stopLoadMore();
						}
						index++;
					} else {
						for (int i = (index - 1) * 8; i < size; i++) {
							expressList.add(infoList.get(i));
							expressAdapter.setData(expressList);
							xlv_express.stopLoadMore();
						}
						need_loadmore = false;
					}
					showShortToast("加载完成");
				}
			}, 1000);
		} else {
			// With no further pages the footer is stopped at once and a toast says there is
			// nothing more.
			xlv_express.stopLoadMore();
			showShortToast("无更多快递信息");
		}
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		// Coming back from the scan or trace screens reloads from page one after 100 ms, so new or
		// changed records appear.
		loadingDialogOhter.showDialog();
		index = 1;
		query(100);
		super.onRestart();
	}

	/**
	 * postTime is the delay in milliseconds. The read and sort run in a task posted to a Handler
	 * on the calling thread, and mHandler is messaged afterwards to update the views.
	 */
	private void query(int postTime) {
		new android.os.Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				infoList.clear();
				infoList = expressSQL.queryAll(sp.getString("usertel", ""));
				if (infoList.size() > 0) {
					for (int i = 0; i < infoList.size(); i++) {
						try {
							// Converts the stored time text to seconds since the epoch. A string
							// that fails to parse is logged, and that record keeps its loaded
							// timestamp.
							Date date = simpleDateFormat.parse(infoList.get(i).getTime());
							long time = date.getTime() / 1000;
							infoList.get(i).setTimestamp(time);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// newest first
					for (int i = 0; i < infoList.size(); i++) {
						for (int j = i + 1; j < infoList.size(); j++) {
							if (infoList.get(j).getTimestamp() >= infoList.get(i).getTimestamp()) {
								ExpressInfo expressInfo = infoList.get(j);
								infoList.set(j, infoList.get(i));
								infoList.set(i, expressInfo);
							}
						}
					}
				}
				mHandler.sendEmptyMessage(0);
			}
		}, postTime);
	}

	/**
	* @Description 删除或复制
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Index into expressList, already shifted past the header by onItemLongClick.
		 */
		int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Tapping the backdrop closes the menu without changing anything.
				case R.id.rl_express_popu_long:
					popupWindow.dismiss();
					break;
				case R.id.express_popu_long_del:
					// Deletes by tracking number, then reloads from the first page after 200 ms so
					// the page and header count follow the database.
					expressSQL.deletData(expressList.get(position).getNum());
					loadingDialogOhter.showDialog();
					index = 1;
					query(200);
					expressAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					break;
				case R.id.express_popu_long_copy:
					copy(expressList.get(position).getNum());
					popupWindow.dismiss();
					showShortToast("复制单号成功");
					break;
			}
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e("position", "position = " + position);
		// Position 0 is the header; returning true consumes the long press so no menu opens for
		// it.
		if (position == 0) {
			return true;
		} else {
			// Rows start at position 1, so position - 1 is the row's index in expressList.
			popu(position - 1, view);
			return false;
		}
	}

	/**
	 * Rebinds the three listeners to a new MyOnClickListener so they act on this row. It then
	 * shows longView full screen over a gray translucent background, centred in the pressed view's
	 * window.
	 */
	private void popu(int position, View v) {
		MyOnClickListener listener = new MyOnClickListener(position);
		express_popu_long_del.setOnClickListener(listener);
		express_popu_long_copy.setOnClickListener(listener);
		rl_express_popu_long.setOnClickListener(listener);
		popupWindow = new PopupWindow(longView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(context.getResources().getColor(R.color.gray_trans)));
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
     * 实现文本复制功能
     * @param info
     */
    @SuppressLint("NewApi")
	public void copy(String info) {
        // Puts the tracking number on the clipboard as plain text.
        clipboardManager.setText(info);
    }
    
    /**
	 * 处理基本信息
	 */
	private void processBaseInfo(UserCenterInfo userCenterInfo) {
		// Shows the user's name in the header, or "未设置" when the name is null or empty.
		if (!TextUtils.isEmpty(userCenterInfo.getUser().getUsername())) {
			tv_express_name.setText( userCenterInfo.getUser().getUsername());
		} else {
			tv_express_name.setText("未设置");
		}
	}
}
