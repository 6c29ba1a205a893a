/*
 * Runs only the base class setup in onCreate and sets no layout of its own; initView and both base
 * callbacks have empty bodies.
 */
package com.galnovik.kangmeistyle.home;

import android.os.Bundle;

import com.galnovik.kangmeistyle.base.BaseActivity;

/**
 * 主页广告
 * 
 */
public class HomeAdvertActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		
	}

	@Override
	public void onReload() {
	}

	@Override
	public void helpTitleRight() {
	}
}
