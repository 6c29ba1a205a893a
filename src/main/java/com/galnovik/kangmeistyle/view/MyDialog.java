/*
 * Two-button confirmation dialog built from the my_dialog layout. The constructor inflates the
 * layout and wires both text buttons to onClick, which closes the dialog and then calls the
 * subclass's leftListener or RightListener. The setters change the message, title, button labels
 * and title size after construction.
 */
package com.galnovik.kangmeistyle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;

public abstract class MyDialog extends Dialog implements
		android.view.View.OnClickListener {
	Context context;
	private TextView tv_info;
	private TextView tv_left;
	private TextView tv_right;
	private TextView tv_title;
	private View view_cut;

	public MyDialog(Context context) {

		super(context, R.style.MyDialogStyle);
		this.context = context;

		setContentView(R.layout.my_dialog);
		tv_info = (TextView) findViewById(R.id.tv_dialog_info);
		tv_left = (TextView) findViewById(R.id.tv_dialog_left);
		tv_right = (TextView) findViewById(R.id.tv_dialog_right);
		tv_title = (TextView) findViewById(R.id.tv_dialog_title);
		view_cut = findViewById(R.id.view_dialog_cut);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so either button closes the dialog before the subclass callback
		// runs, even if that callback throws.
		dismiss();
		switch (v.getId()) {
		case R.id.tv_dialog_left:
			leftListener();
			break;
		case R.id.tv_dialog_right:
			RightListener();
			break;
		default:
			break;
		}
	}

	public abstract void leftListener();

	public abstract void RightListener();

	public void setInfo(String info) {
		tv_info.setText(info);
	}

	public void setLeft(String left) {
		tv_left.setText(left);
	}

	public void setRight(String right) {
		tv_right.setText(right);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setTitleSize(int size) {
		tv_title.setTextSize(size);
	}
	/**
	 * Hiding the divider as well leaves a single right button without a stray separator line.
	 */
	public void setLeftGone(){
		tv_left.setVisibility(View.GONE);
		view_cut.setVisibility(View.GONE);
	}
}
