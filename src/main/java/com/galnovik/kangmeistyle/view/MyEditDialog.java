/*
 * Two-button dialog with a text field, inflated from my__edit_dialog. As in MyDialog, either
 * button dismisses the dialog and then calls the subclass's leftListener or RightListener.
 * getEditText exposes the field, so those callbacks can read what was typed.
 */
package com.galnovik.kangmeistyle.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;

public abstract class MyEditDialog extends Dialog implements
		android.view.View.OnClickListener {
	private TextView tv_left;
	private TextView tv_right;
	private EditText  et_title;

	public MyEditDialog(Context context) {
		super(context, R.style.MyDialogStyle);

		setContentView(R.layout.my__edit_dialog);
		tv_left = (TextView) findViewById(R.id.tv_edit_dialog_left);
		tv_right = (TextView) findViewById(R.id.tv_edit_dialog_right);
		et_title = (EditText) findViewById(R.id.et_my_edit_title);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.tv_edit_dialog_left:
			leftListener();
			break;
		case R.id.tv_edit_dialog_right:
			RightListener();
			break;
		default:
			break;
		}
	}

	public abstract void leftListener();

	public abstract void RightListener();

	public void setLeft(String left) {
		tv_left.setText(left);
	}

	public void setRight(String right) {
		tv_right.setText(right);
	}

	public void setTitle(String title) {
		// A null or empty title leaves the existing text untouched rather than clearing it.
		if(!TextUtils.isEmpty(title)){
			et_title.setText(title);
			// Places the cursor after the prefilled text, so a 5-character title puts it at index
			// 5, ready for the user to append.
			et_title.setSelection(title.length());
		}
	}

	public void setTitleHint(String hint){
		et_title.setHint(hint);
	}
	public EditText getEditText(){
		return et_title;
	}
}
