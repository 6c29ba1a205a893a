/*
 * Adds a footer that drives load-more to a ListView. A click on the footer, or a scroll that stops
 * with the footer as the last visible row, calls startLoadMore. That call goes ahead only while
 * loading is enabled and no load is running, and the caller ends each load with stopLoadMore. The
 * footer shows a progress bar while loading and a hint otherwise.
 */
package com.galnovik.kangmeistyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;

/**
 * 带“加载更多”底部的listview。不加头视图，调用者的item位置从0开始就是数据。
 * 点击底部或滑动到底部停下时，在允许加载时回调onLoadMore，直到stopLoadMore前不再回调。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private View mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	/**
	 * 是否允许加载更多
	 */
	private boolean mEnablePullLoad = false;
	/**
	 * 是否正在加载
	 */
	private boolean mPullLoading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		View footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footerView.findViewById(android.R.id.text1);
		mFooterContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// 底部不可选，所以onItemClick不会收到它的位置
		addFooterView(footerView, null, false);
		// Starts disabled, so the footer content stays hidden until setPullLoadEnable(true).
		setPullLoadEnable(false);
		// Calls super's setter so the list listens to its own scroll state.
		super.setOnScrollListener(this);
	}

	/**
	 * 开启或关闭加载更多，关闭时底部隐藏
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mFooterContent.setVisibility(View.VISIBLE);
			// Re-enabling while a load is running keeps the progress bar shown instead of the
			// hint.
			setFooterLoading(mPullLoading);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 加载结束，底部恢复成提示
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	private void startLoadMore() {
		// Drops a second trigger that arrives while a load is running, so onLoadMore is not called
		// twice.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setFooterLoading(boolean loading) {
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(loading ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动停下时最后一行是底部，就加载更多
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the footer, so with 20 rows it is 21, and the load starts when
			// position 20 is the last visible one.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
