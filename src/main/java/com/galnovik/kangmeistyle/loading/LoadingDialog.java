/*
 * Modal progress dialog built from an inflated layout holding a CircleProgress, a message text and
 * a dismiss text. The constructor sets the content view before initView, since a Dialog's
 * findViewById only finds views after setContentView. The show methods start the animation and
 * then show; dismissLoding stops it and dismisses.
 */
package com.galnovik.kangmeistyle.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.view.CircleProgress;

public class LoadingDialog extends Dialog {

	Context context;
	private CircleProgress mProgress;
	private TextView tv_info;
	public LoadingDialog(Context context) {
		super(context, R.style.LodingDialogStyle);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.mm_progress_dialog, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		setContentView(view);
		// Outside taps do not close it; the dismiss text wired in initView is the in-dialog way to
		// close it.
		setCanceledOnTouchOutside(false);
		initView(context);
	}
	
	private void initView(Context context) {
		mProgress = (CircleProgress) this.findViewById(R.id.dialog_progress);
		tv_info = (TextView) this.findViewById(R.id.tv_dialog_info);
		TextView tv_dissmiss = (TextView) this.findViewById(R.id.tv_dialog_dissmis);
		tv_dissmiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissLoding();
			}
		});
	}
	
	public void showLoding() {
		mProgress.startAnim();
		show();
	}
	
	/**
	 * The message persists, so a later showLoding() without text shows the last text set here.
	 */
	public void showLoding(String info) {
		mProgress.startAnim();
		tv_info.setText(info);
		show();
	}
	
	/**
	 * 取消弹出框
	 */
	public void dismissLoding() {
		// The guard makes repeated calls harmless and keeps stopAnim from running on a dialog that
		// is not showing.
		if (this.isShowing()) {
			mProgress.stopAnim();
			dismiss();
		}
	}
}
