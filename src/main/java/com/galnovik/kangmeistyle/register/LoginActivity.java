/*
 * Signs a user in by phone and password. The phone field is prefilled from the saved usertel, and
 * the clear buttons appear only for non-empty fields. The login button validates the input and
 * posts it to User/Login. On status 1, the user id, login flag, name and phone are committed
 * through editor before HomeActivity starts and this screen finishes; otherwise the password is
 * cleared and the server message is shown.
 */
package com.galnovik.kangmeistyle.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.home.HomeActivity;
import com.galnovik.kangmeistyle.jsondata.PersonInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.concurrent.ConcurrentHashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private EditText et_login_name,et_login_psw;
	private TextView tv_name_fork,tv_psw_fork;
	//地址
	private String databaseFilename = ConstantInfo.SD_PATH + "/kangmei/"
			+ "kangmei.db";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		// The empty default leaves the field blank until some login has succeeded; after that, the
		// last successful phone is restored.
		String tel = sp.getString("usertel", "");
		
		et_login_name = (EditText) findViewById(R.id.et_login_name);
		tv_name_fork = (TextView) findViewById(R.id.tv_login_name_fock);
		tv_psw_fork = (TextView) findViewById(R.id.tv_login_psw_fock);
		tv_name_fork.setOnClickListener(this);
		tv_psw_fork.setOnClickListener(this);
		
		// The text is set before the watcher is attached, so the prefill does not trigger it, and
		// the clear button stays hidden until the field gains focus.
		if (!TextUtils.isEmpty(tel)) {
			et_login_name.setText(tel);
			et_login_name.setSelection(tel.length());
		}
		
		et_login_psw = (EditText) findViewById(R.id.et_login_psw);
		
		et_login_name.addTextChangedListener(new TextWatcher() {
			private CharSequence beforeText;
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the phone also clears the password, so a password never stays typed
					// for a number that was erased.
					if (TextUtils.isEmpty(s)) {
						et_login_psw.setText("");
						tv_name_fork.setVisibility(View.GONE);
					}else {
						tv_name_fork.setVisibility(View.VISIBLE);
					}
				}
			});
		et_login_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear button shows only while the field has focus and holds non-blank text;
				// losing focus always hides it.
				if(hasFocus){
					if (!TextUtils.isEmpty(((TextView)v).getText().toString().trim())) {
						tv_name_fork.setVisibility(View.VISIBLE);
					} else {
						tv_name_fork.setVisibility(View.GONE);
					}
				} else {
					tv_name_fork.setVisibility(View.GONE);
				}
			}
		});
		et_login_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if (!TextUtils.isEmpty(((TextView)v).getText().toString().trim())) {
						tv_psw_fork.setVisibility(View.VISIBLE);
					} else {
						tv_psw_fork.setVisibility(View.GONE);
					}
				} else {
					tv_psw_fork.setVisibility(View.GONE);
				}
			}
		});
		
		et_login_psw.addTextChangedListener(new TextWatcher() {
			
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Unlike the focus check, this one does not trim, so text made only of spaces
					// still shows the button.
					if (TextUtils.isEmpty(s)) {
						tv_psw_fork.setVisibility(View.GONE);
					}else {
						tv_psw_fork.setVisibility(View.VISIBLE);
					}
				}
			});
		
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_login_regist).setOnClickListener(this);
		findViewById(R.id.tv_login_forget_psw).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_name_fock:
			et_login_name.setText("");
			break;
		case R.id.tv_login_psw_fock:
			et_login_psw.setText("");
			break;
			
		case R.id.tv_login:
			toLogin();
			break;
		case R.id.tv_login_regist:
			startUpActivity(RegistActivity.class);
			break;
		case R.id.tv_login_forget_psw:
			startUpActivity(ForgetPasswordActivity.class);
			// The password is cleared so it is empty on return from the reset screen.
			et_login_psw.setText("");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Same ordered checks as the reset screen: phone present and 11 characters, then password
	 * present and 6 to 32 characters. The first failure toasts and stops.
	 */
	private void toLogin(){
		String name = et_login_name.getText().toString().trim();
		String psw = et_login_psw.getText().toString().trim();
		
		if (TextUtils.isEmpty(name)) {
			showShortToast("请输入手机号");
		} else {
			if (name.length() != 11) {
				showShortToast("请输入正确的手机号码");
			} else {
				if (TextUtils.isEmpty(psw)) {
					showShortToast("请输入密码");
				} else {
					if (psw.length() < 6) {
						showShortToast("密码长度不可小于6位,请重新输入");
					} else {
						if (psw.length() > 32) {
							showShortToast("密码长度不可大于32为,请重新输入");
						} else {
							loginData(name,psw);
						}
					}
				}
			}
		}
	}
	
	/**
	 * tel is final because the callback stores it as usertel after success.
	 */
	private void loginData(final String tel ,String psw){
		if(!IsNetWorkEnable(this)){
			showShortToast("当前没有网络,请检查网络连接");
    	}else{
    		BaseNetControl<PersonInfo> baseNetControl = new BaseNetControl<PersonInfo>();
    		baseNetControl.setAction("User/Login");
    		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
    		hashMap.put("mobile", tel);
    		hashMap.put("psw", psw);
    		baseNetControl.putParams(hashMap);
    		baseNetControl.doPostRequest(new OnNetCallback() {
				
				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					if (data.status == 1) {
						// The cast holds because PersonInfo.class is passed as the parse type for
						// this request.
						PersonInfo personInfo = (PersonInfo) data;
						editor.putInt("userID", personInfo.getUserInfo().getId());
						editor.putBoolean("isLogin", true);
						// A blank username is stored as placeholder text, so the userName key is
						// always written.
						if (TextUtils.isEmpty(personInfo.getUserInfo().getUsername())) {
							editor.putString("userName", "未设置");
						}else {
							editor.putString("userName", personInfo.getUserInfo().getUsername());
						}
						editor.putString("usertel", tel);
						// commit writes synchronously, so the values are saved before HomeActivity
						// starts.
						editor.commit();

						startUpActivity(HomeActivity.class);
						finish();
					}else{
						// A rejected login clears only the password, leaving the phone for another
						// try.
						et_login_psw.setText("");
						showShortToast(data.info);
					}
				}
				
				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					showShortToast("当前没有网络,请检查网络连接");
				}
			}, PersonInfo.class);
    	}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exitAPP runs on back, and the default key handling still runs afterward because the
		// event is passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			exitAPP();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onReload() {
		
	}

	@Override
	public void helpTitleRight() {
		
	}
}
