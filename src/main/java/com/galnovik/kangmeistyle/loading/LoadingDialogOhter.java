/*
 * Spinner ProgressDialog that puts a custom inflated layout with a message text in place each time
 * it is shown; showDialog(String) sets the text, then delegates.
 */
package com.galnovik.kangmeistyle.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;

public class LoadingDialogOhter extends ProgressDialog {

	private TextView tv_info;
	private View view_progress;

	public LoadingDialogOhter(Context context) {
		super(context, R.style.LodingDialogStyle);

		setProgressStyle(ProgressDialog.STYLE_SPINNER);

		view_progress = LayoutInflater.from(context).inflate(
				R.layout.login_dialog_other, null);
		tv_info = (TextView) view_progress
				.findViewById(R.id.tv_login_dialog_info);

		this.setCanceledOnTouchOutside(false);
	}

	public void showDialog() {
		 this.setIndeterminate(true);
		this.setCancelable(true);
		this.show();
		// Runs after show because ProgressDialog installs its own layout in onCreate, which show
		// triggers on first use and which would replace an earlier content view.
		this.setContentView(view_progress);
	}

	public void showDialog(String info) {
		tv_info.setText(info);
		showDialog();
	}
	
	/**
	 * Dismisses only when showing, so repeated calls do nothing.
	 */
	public void dissmisDialog() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}
}
