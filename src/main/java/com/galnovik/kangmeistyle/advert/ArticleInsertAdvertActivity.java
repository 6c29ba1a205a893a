/*
 * Shows a paged list of articles from the News/Hot request; tapping one opens
 * InsertAdavertActivity with that article. Paging lives in page_index and can_load:
 * getArticleData(true) resets to page 1 and replaces the list, onLoadMore moves to the next page
 * and appends, and a failed load-more steps the page back. initView relies on loadingHelp, which
 * setContentViewLoadingAuto creates, so the call order in onCreate matters.
 */
package com.galnovik.kangmeistyle.advert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.ArticleListInfo;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络热文：选一篇文章插入自己的广告
 */
public class ArticleInsertAdvertActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private XListView lv_article;
	private InsertAdvertAdapter insertAdvertAdapter;
	private TextView tv_nothing;
	/**
	 * The activity's own list of every page loaded so far; it is handed to the adapter after each
	 * successful load, and onItemClick indexes into it.
	 */
	private ArrayList<ArticleListInfo.ArticleInfo> articleList = new ArrayList<ArticleListInfo.ArticleInfo>();
	/**
	 * 上一页是否满10条，满才可以加载下一页
	 */
	private boolean can_load = false;
	/**
	 * One-based number of the page last requested, sent as the page_index parameter.
	 */
	private int page_index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentViewLoadingAuto(R.layout.activity_article_insert_advert);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_article_insert_advert_back).setOnClickListener(this);
		findViewById(R.id.tv_article_insert_advert_setting).setOnClickListener(this);
		tv_nothing = (TextView) findViewById(R.id.tv_article_nothig);
		lv_article = (XListView) findViewById(R.id.lv_article_insert_advert);
		insertAdvertAdapter = new InsertAdvertAdapter(this);
		lv_article.setAdapter(insertAdvertAdapter);
		lv_article.setOnItemClickListener(this);
		lv_article.setPullLoadEnable(true);
		lv_article.setXListViewListener(this);

		// Without a network only the error layer is shown; its reload comes back through onReload,
		// registered by setContentViewLoadingAuto, which repeats the first-page load.
		if (!IsNetWorkEnable(this)) {
			loadingHelp.showErro();
		} else {
			loadingHelp.showLoading();
			getArticleData(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_article_insert_advert_back:
			finish();
			break;
		case R.id.tv_article_insert_advert_setting:
			startUpActivity(SettingAdvertActivity.class);
			break;
		}
	}

	/**
	 * is_first true 重新加载第一页，false 把下一页接在后面
	 */
	private void getArticleData(final boolean is_first) {
		if (is_first) {
			page_index = 1;
		}
		BaseNetControl<ArticleListInfo> baseNetControl = new BaseNetControl<ArticleListInfo>();
		baseNetControl.setAction("News/Hot");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		hashMap.put("page_index", page_index + "");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
				// The loading layer is hidden for any server answer, including a status other than
				// 1.
				loadingHelp.setGone();
				if (data.status == 1) {
					ArticleListInfo articleListInfo = (ArticleListInfo) data;
					if (is_first) {
						articleList.clear();
					}
					// A page with fewer than 10 items, or no list at all, is taken as the last;
					// e.g. 7 results set can_load false, so the next pull only shows the no-more
					// toast.
					can_load = articleListInfo.getList() != null && articleListInfo.getList().size() >= 10;
					if (articleListInfo.getList() != null) {
						articleList.addAll(articleListInfo.getList());
					}
					insertAdvertAdapter.setData(articleList);
					// The empty hint depends on the combined list, not on this page alone.
					tv_nothing.setVisibility(articleList.size() > 0 ? View.GONE : View.VISIBLE);
				} else {
					if (is_first) {
						tv_nothing.setVisibility(View.VISIBLE);
					}
					showShortToast(data.info);
				}
				// stopLoadMore is called in both callbacks so the footer stops after every
				// request.
				lv_article.stopLoadMore();
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				// A first-page failure shows the error layer; a load-more failure leaves the list
				// already shown.
				if (is_first) {
					loadingHelp.showErro();
				} else {
					// 加载更多失败，页码退回去，下次重试同一页
					page_index--;
					showShortToast("加载失败");
				}
				lv_article.stopLoadMore();
			}
		}, ArticleListInfo.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// XListView 没有头视图，位置就是列表下标；底部不可选
		Intent mIntent = new Intent(this, InsertAdavertActivity.class);
		// ArticleInfo is Serializable, so the whole item travels in the extra.
		mIntent.putExtra("articleInfo", articleList.get(position));
		startActivity(mIntent);
	}

	/**
	 * Pull-to-refresh does nothing here; a fresh first page only comes from onReload or the
	 * initial load.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (!IsNetWorkEnable(this)) {
			showShortToast("当前没有网络,请检查网络连接");
			lv_article.stopLoadMore();
		} else if (can_load) {
			// The page moves forward before the request, and onFailed moves it back; e.g. if page
			// 2 fails, page_index returns to 1 and the next pull asks for page 2 again.
			page_index = page_index + 1;
			getArticleData(false);
		} else {
			showShortToast("没有更多了");
			lv_article.stopLoadMore();
		}
	}

	@Override
	public void onReload() {
		loadingHelp.showLoading();
		getArticleData(true);
	}

	/**
	 * The loading layer's right title button has no action on this screen.
	 */
	@Override
	public void helpTitleRight() {
	}
}
