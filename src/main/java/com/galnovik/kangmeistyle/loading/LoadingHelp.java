/*
 * Overlay helper that shows one of three panels (loading, load failure or empty) inside a root
 * view, hiding the other two and making the root visible each time. It either inflates its own
 * layout from a Context or binds to an existing view's root_view child, which starts in the
 * loading state. Clicks on registered views reach onClick: two ids go to the abstract helpDismiss
 * and helpRight, and any other registered view switches back to loading and calls the optional
 * OnReloadListener.
 */
package com.galnovik.kangmeistyle.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;

/**
 * Loading辅助图层，负责显示加载中，加载错误，无数据
 *
 */
public abstract class LoadingHelp implements View.OnClickListener {

	private TextView textViewLoadFail;
	private ImageView imageViewLoadFail;
	private View viewLoadFail;
	private ImageView imageViewLoading;
	
	
	private View viewLoading;
	private TextView textViewLoading;
	private TextView tv_load_help_agian;
	
	private View viewEmpty;
	private TextView textViewEmpty;
	
	private View root;
	
	private OnReloadListener listener;
	
	public LoadingHelp(Context context) {
		root = LayoutInflater.from(context).inflate(R.layout.load_help, null);
		// The empty listener makes the overlay clickable, so taps on it are consumed and do not
		// reach views beneath it.
		root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		textViewLoading = (TextView) findViewById(R.id.loading_help_text);
		textViewLoadFail = (TextView) findViewById(R.id.loadfail_text);
		tv_load_help_agian = (TextView) findViewById(R.id.tv_load_help_agian);
		
		viewLoading = findViewById(R.id.loading_view);
		viewLoadFail = findViewById(R.id.loadfail_view);
		
		// The retry text and the empty panel both fall into onClick's last branch, which starts a
		// reload.
		tv_load_help_agian.setOnClickListener(this);
		
		imageViewLoading = (ImageView) findViewById(R.id.loading_help_img);
		imageViewLoadFail = (ImageView) findViewById(R.id.loadfail_help_img);
		viewEmpty = findViewById(R.id.loadempty_view);
		textViewEmpty = (TextView) findViewById(R.id.load_empty_text);
		
		viewEmpty.setOnClickListener(this);
		
		// Only this constructor registers these two ids, so only overlays built from a Context
		// reach helpDismiss and helpRight.
		findViewById(R.id.tv_load_help_dismiss).setOnClickListener(this);
		
		findViewById(R.id.tv_load_title_right).setOnClickListener(this);
	}

	public LoadingHelp(View root) {
		// Lookups happen under the root_view child, while the tap-consuming listener goes on the
		// outer view that was passed in.
		this.root = root.findViewById(R.id.root_view);
		root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		textViewLoading = (TextView) findViewById(R.id.loading_help_text);
		textViewLoadFail = (TextView) findViewById(R.id.loadfail_text);
		viewLoading = findViewById(R.id.loading_view);
		viewLoadFail = findViewById(R.id.loadfail_view);
		// Here the whole failure panel, not a retry text, starts a reload when tapped.
		viewLoadFail.setOnClickListener(this);
		imageViewLoading = (ImageView) findViewById(R.id.loading_help_img);
		imageViewLoadFail = (ImageView) findViewById(R.id.loadfail_help_img);
		viewEmpty = findViewById(R.id.loadempty_view);
		textViewEmpty = (TextView) findViewById(R.id.load_empty_text);
		viewEmpty.setOnClickListener(this);
		// 显示
		this.showLoading();
	}

	public View getRootView() {
		return root;
	}

	/**
	 * Every lookup goes through getRootView, so ids resolve only inside this helper's root.
	 */
	private View findViewById(int id) {
		return getRootView().findViewById(id);
	}

	/**
	 * 显示加载
	 */
	public void showLoading() {
		// The root is made visible first so the chosen panel appears even after setGone or
		// setInvisable.
		setVisable();
		viewLoading.setVisibility(View.VISIBLE);
		viewEmpty.setVisibility(View.GONE);
		viewLoadFail.setVisibility(View.GONE);
	}
	
	/**
	 * 显示加载
	 */
	public void showLoading(String message) {
		// Text and images set by these overloads persist into later plain showLoading calls.
		textViewLoading.setText(message);
		showLoading();
	}
	
	/**
	 * 显示不同的动画
	 */
	public void showLoading(int drawRes) {
		imageViewLoading.setImageResource(drawRes);
		showLoading();
	}
	
	/**
	 * 动画和文字显示的内容
	 */
	public void showLoading(String message, int drawRes) {
		textViewLoading.setText(message);
		imageViewLoading.setImageResource(drawRes);
		showLoading();
	}


	/**
	 * 显示错误
	 */
	public void showErro() {
		setVisable();
		viewLoading.setVisibility(View.GONE);
		viewEmpty.setVisibility(View.GONE);
		viewLoadFail.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示错误
	 * 
	 * @param errorNo
	 * @param strMsg
	 */
	public void showErro(int errorNo, String strMsg) {
		this.showErro();
		// Code 0 shows the fixed text 网络错误 and ignores strMsg: showErro(0, "timeout") shows that
		// fixed text, while showErro(404, "timeout") shows "timeout".
		switch (errorNo) {
		case 0:
			textViewLoadFail.setText("网络错误");
			break;

		default:
			textViewLoadFail.setText(strMsg);
			break;
		}
	}
	
	/**
	 * 显示错误
	 * 
	 * @param message
	 */
	public void showError(String message) {
		this.showErro();
		// Resets the image to the default error drawable, replacing any image set by the other
		// showError overloads.
		imageViewLoadFail.setImageResource(R.drawable.load_error_img);
		textViewLoadFail.setText(message);
	}
	
	/**
	 * 显示错误
	 * 
	 * @param drawRes
	 */
	public void showError(int drawRes) {
		// Leaves the current failure text unchanged.
		this.showErro();
		imageViewLoadFail.setImageResource(drawRes);
	}
	
	/**
	 * 显示错误
	 * 
	 * @param message
	 * @param drawRes
	 */
	public void showError(String message, int drawRes) {
		this.showErro();
		imageViewLoadFail.setImageResource(drawRes);
		textViewLoadFail.setText(message);
	}

	/**
	 * 不可见
	 */
	public void setInvisable() {
		getRootView().setVisibility(View.INVISIBLE);
	}

	/**
	 * 不占据空间
	 */
	public void setGone() {
		getRootView().setVisibility(View.GONE);
	}

	/**
	 * 可见
	 */
	public void setVisable() {
		getRootView().setVisibility(View.VISIBLE);
	}

	/**
	 * 设置重新加载的监听事件
	 * @param listener
	 */
	public void setOnReloadListener(OnReloadListener listener) {
		// Replaces any earlier listener; passing null turns reload callbacks off while taps still
		// switch to loading.
		this.listener = listener;
	}

	/**
	 * 重新加载接口
	 *
	 */
	public static interface OnReloadListener {
		void onReload();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_load_help_dismiss) {
			helpDismiss();
		} else if (v.getId() == R.id.tv_load_title_right) {
			helpRight();
		} else {
			showLoading();
			// The listener is optional; without one the overlay just stays in the loading state.
			if (listener != null) {
				listener.onReload();
			}
		}
	}
	
	public abstract void helpDismiss();
	public abstract void helpRight();
	
	public void showEmpty() {
		setVisable();
		viewLoading.setVisibility(View.GONE);
		viewEmpty.setVisibility(View.VISIBLE);
		viewLoadFail.setVisibility(View.GONE);
	}
	
	public void showEmpty(String message) {
		textViewEmpty.setText(message);
		showEmpty();
	}

	public void showEmpty(String message, int drawRes) {
		textViewEmpty.setText(message);
		// 空页面的图片是其第一个子视图
		((ImageView) ((ViewGroup) viewEmpty).getChildAt(0)).setImageResource(drawRes);
		showEmpty();
	}
}
