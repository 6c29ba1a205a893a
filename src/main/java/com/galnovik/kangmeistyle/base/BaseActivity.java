/*
 * Base for the app's screens: setDefaultResource fills the shared helpers and adds the screen to a
 * static list used as a stack, while setContentViewLoadingAuto puts the layout under a LoadingHelp
 * overlay. Subclasses must call setDefaultResource in onCreate before using those fields.
 * onDestroy removes the screen again, so GetTopActivity, GetLastActivity and exitAPP see exactly
 * the screens set up and not yet destroyed.
 */
package com.galnovik.kangmeistyle.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galnovik.kangmeistyle.loading.LoadingDialog;
import com.galnovik.kangmeistyle.loading.LoadingDialogOhter;
import com.galnovik.kangmeistyle.loading.LoadingHelp;
import com.galnovik.kangmeistyle.sqlite.ExpressSQL;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：偏好、加载层、加载框、快递库和界面栈
 */
public abstract class BaseActivity extends Activity implements LoadingHelp.OnReloadListener {

	/**
	 * Static, so every setDefaultResource call replaces it with a new editor from that screen's
	 * preferences.
	 */
	public static SharedPreferences.Editor editor;
	/**
	 * Screens in the order they were set up, newest last; a screen stays referenced here until its
	 * onDestroy.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();

	public SharedPreferences sp;
	public BtApp btApp;
	/**
	 * Set only by setContentViewLoadingAuto; screens that call setContentView directly leave it
	 * null.
	 */
	public LoadingHelp loadingHelp;
	public LoadingDialogOhter loadingDialogOhter;
	public LoadingDialog loadingDialog;
	public ExpressSQL expressSQL;
	public ClipboardManager clipboardManager;

	/**
	 * Called when the right title button of the loading layer is used.
	 */
	public abstract void helpTitleRight();

	/**
	 * 初始化公共资源
	 */
	public void setDefaultResource() {
		activities.add(this);
		btApp = (BtApp) getApplication();
		sp = getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
		loadingDialogOhter = new LoadingDialogOhter(this);
		loadingDialog = new LoadingDialog(this);
		expressSQL = new ExpressSQL(this);
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * 界面之上盖一层加载辅助图层
	 */
	public void setContentViewLoadingAuto(int layoutResID) {
		// The layout and the overlay share one FrameLayout; the overlay is added second so it sits
		// on top and fills it, and it starts hidden.
		FrameLayout frame = new FrameLayout(this);
		getLayoutInflater().inflate(layoutResID, frame);
		loadingHelp = new LoadingHelp(this) {
			@Override
			public void helpDismiss() {
				// Dismissing the overlay closes the whole screen.
				finish();
			}

			@Override
			public void helpRight() {
				helpTitleRight();
			}
		};
		loadingHelp.setOnReloadListener(this);
		frame.addView(loadingHelp.getRootView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadingHelp.setGone();
		setContentView(frame);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	public static Activity GetTopActivity() {
		// Throws when the list is empty, so at least one screen must be set up.
		return activities.get(activities.size() - 1);
	}

	/**
	 * 当前界面之下、尚未关闭的那个界面
	 */
	public static Activity GetLastActivity() {
		// Starts one below the top and skips screens already finishing; e.g. with [A, B finishing,
		// C] it returns A. With one screen, or every lower one finishing, it falls back to the
		// top.
		for (int i = activities.size() - 2; i >= 0; i--) {
			if (!activities.get(i).isFinishing()) {
				return activities.get(i);
			}
		}
		return GetTopActivity();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void startUpActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public boolean IsNetWorkEnable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as offline.
		return info != null && info.isConnected();
	}

	public int dip2px(float dpValue) {
		// Adding 0.5 before truncating rounds to nearest; e.g. 11dp at density 1.5 gives 16.5 +
		// 0.5 = 17.
		return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
	}

	public int px2dip(float pxValue) {
		// Same rounding in reverse; e.g. 17px at density 1.5 is about 11.33, plus 0.5 gives 11.
		return (int) (pxValue / getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hindKey() {
		// The focused view supplies the window token; with no focus nothing happens.
		View view = getCurrentFocus();
		if (view != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					view.getWindowToken(), 0);
		}
	}

	/**
	 * 关闭所有界面，退出应用
	 */
	public void exitAPP() {
		// Loops over a copy so that removals made by onDestroy cannot disturb the iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
