/*
 * Lets the user change their password. tosubmit validates the three fields locally, then changePsw
 * posts the old password, the new password and the stored userID to User/Update_psw. On status 1
 * the saved isLogin flag is cleared and LoginActivity is opened. Otherwise the server's info text
 * is shown as a toast.
 */
package com.galnovik.kangmeistyle.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText et_old;
	private EditText et_new;
	private EditText et_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_change_password);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_change_password_back).setOnClickListener(this);
		et_old = (EditText) findViewById(R.id.et_change_password_old);
		et_new = (EditText) findViewById(R.id.et_change_password_new);
		et_again = (EditText) findViewById(R.id.et_change_password_again);
		findViewById(R.id.tv_change_password_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change_password_back:
			finish();
			break;
		case R.id.tv_change_password_submit:
			tosubmit();
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast. Trimmed old and new
	 * passwords must each be present and 6–32 characters long. The confirmation must be present
	 * and equal to the new password, and the new password must differ from the old. For example,
	 * "abc123" passes the length check while "abc12" fails it.
	 */
	private void tosubmit() {
		String oldPsw = et_old.getText().toString().trim();
		String newPsw = et_new.getText().toString().trim();
		String againPsw = et_again.getText().toString().trim();

		if (TextUtils.isEmpty(oldPsw)) {
			showShortToast("请输入旧密码");
			return;
		} else if (oldPsw.length() < 6 || oldPsw.length() > 32) {
			showShortToast("请输入6-32位旧密码");
			return;
		}

		if (TextUtils.isEmpty(newPsw)) {
			showShortToast("请输入新密码");
			return;
		} else if (newPsw.length() < 6 || newPsw.length() > 32) {
			showShortToast("请输入6-32位新密码");
			return;
		}

		if (TextUtils.isEmpty(againPsw)) {
			showShortToast("请再次输入密码");
			return;
		}
		if (!newPsw.equals(againPsw)) {
			showShortToast("两次输入密码不相等,请重新输入");
			return;
		}
		if(oldPsw.equals(newPsw)){
            showShortToast("新密码与旧密码不可相同");
            return;
        }

		// Both callbacks in changePsw dismiss this dialog, so it closes whether the request
		// succeeds or fails.
		loadingDialogOhter.showDialog("正在修改密码");
		// uid falls back to "0" when no userID is stored.
		String uid =  sp.getInt("userID", 0) + "";
		changePsw(uid, oldPsw, newPsw);
	}

	private void changePsw(String uid, String psw, String new_psw) {
		final BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
		baseNetControl.setAction("User/Update_psw");
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("psw", psw);
		params.put("uid", uid);
		params.put("new_psw", new_psw);
		baseNetControl.putParams(params);
		baseNetControl.doPostRequest(new OnNetCallback() {

			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dismiss();
				if (data.status == 1) {

					showShortToast("密码修改成功");
					// Clearing isLogin and opening LoginActivity makes the user sign in again with
					// the new password; commit writes the preference synchronously before the
					// screen changes.
					editor.putBoolean("isLogin", false);
					editor.commit();
					startUpActivity(LoginActivity.class);
					finish();

				} else {
					showShortToast(data.info);
				}
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dismiss();
				// Every request failure is reported as missing network, regardless of errorNo or
				// strMsg.
				showShortToast("当前没有网络,请检查网络连接");
			}
		}, BaseJsonModel.class);

		return;
	}

	/**
	 * This screen has no reload or title-right action, so both hooks are left empty.
	 */
	@Override
	public void onReload() {

	}

	@Override
	public void helpTitleRight() {

	}

}
