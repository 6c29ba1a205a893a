package com.galnovik.kangmeistyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义的listview，header 只被记录，不会加入列表
 */
public class MyHeaderListView extends ListView {

	/**
	 * 头视图
	 */
	private android.view.View headerView;

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MyHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
	public MyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 构造
	 * @param context
	 */
	public MyHeaderListView(Context context) {
		super(context);
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {

	}

	// 只保存 header，不调用父类，所以不会显示在列表中
	@Override
	public void addHeaderView(android.view.View headerView) {
		// Only the last view passed is kept. Because super is not called, headers do not shift
		// list positions.
		this.headerView = headerView;
	}

}
