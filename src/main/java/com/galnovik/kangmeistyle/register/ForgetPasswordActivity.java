/*
 * Lets a user reset a forgotten password by phone. Tapping the code button checks the number and
 * requests a code from User/Verify; on success it starts a one-second Timer whose task posts
 * message 1 to mHandler, which counts cap_time down on the main thread. Submitting runs ordered
 * field checks, then posts mobile, code and new password to User/Get_psw and closes the screen on
 * status 1. onDestroy cancels the timer and drops queued ticks.
 */
package com.galnovik.kangmeistyle.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class ForgetPasswordActivity extends BaseActivity implements  View.OnClickListener{

   private EditText et_forget_tel,et_forget_cap,et_forget_psw,et_forget_psw_again;
   private TextView tv_forget_cap;
   /**
    * Seconds left in the resend countdown; it is 90 whenever no countdown runs, because the
    * handler resets it on reaching zero.
    */
   private int cap_time  = 90;
   private Timer mTimer;
   private MyTimerTask myTimerTask ;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_forget_psw);
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_forget_psw_back).setOnClickListener(this);
		tv_forget_cap = (TextView) findViewById(R.id.tv_forget_psw_cap);
		tv_forget_cap.setOnClickListener(this);
		findViewById(R.id.tv_forget_psw).setOnClickListener(this);
		
		et_forget_tel = (EditText) findViewById(R.id.et_forget_psw_tel);
		et_forget_cap = (EditText) findViewById(R.id.et_forget_psw_cap);
		et_forget_psw = (EditText) findViewById(R.id.et_forget_psw_psw);
		et_forget_psw_again = (EditText) findViewById(R.id.et_forget_psw_psw_again);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_psw_back:
			finish();
			break;
		case R.id.tv_forget_psw_cap:
			toCapCode();
			break;
		case R.id.tv_forget_psw:
			toForget();
			break;

		default:
			break;
		}
	}

	/**
	 * Only checks that the trimmed number is non-empty and exactly 11 characters; any toast ends
	 * the attempt without a request.
	 */
	private void toCapCode() {
		String tel = et_forget_tel.getText().toString().trim();
		if (TextUtils.isEmpty(tel)) {
			showShortToast("请输入手机号");
		} else {
			if (tel.length() != 11) {
				showShortToast("请输入正确的手机号");
			} else {
				capCodeData(tel);
			}
		}
	}
	
	/**
	 * Checks run in a fixed order, and the first failure shows its toast and stops. The order is:
	 * phone present and 11 characters, code present and 4 characters, password 6 to 32 characters,
	 * then confirmation present and equal. For example, a 5-character password never reaches the
	 * confirmation check.
	 */
	private void toForget(){
		String tel = et_forget_tel.getText().toString().trim();
		String cap_code = et_forget_cap.getText().toString().trim();
		String psw = et_forget_psw.getText().toString().trim();
		String psw_again = et_forget_psw_again.getText().toString().trim();
		
		if (TextUtils.isEmpty(tel)) {
			showShortToast("请输入手机号");
		}else {
			if (tel.length() != 11) {
				showShortToast("请输入正确的手机号");
			} else {
				if (TextUtils.isEmpty(cap_code)) {
					showShortToast("请输入验证码");
				}else {
					if (cap_code.length() != 4) {
						showShortToast("请输入正确格式的验证码");
					}else{
						if (TextUtils.isEmpty(psw)) {
							showShortToast("请输入密码");
						}else {
							if (psw.length() < 6) {
								showShortToast("密码长度不可小于6位,请重新输入");
							}else{
								if (psw.length() > 32) {
									showShortToast("密码长度不可大于32为,请重新输入");
								}else{
									if (TextUtils.isEmpty(psw_again)) {
										showShortToast("请再次输入密码");
									}else {
										if (!psw.equals(psw_again)) {
											showShortToast("两次输入的密码不相同,请重新输入");
										}else {
											// The dialog is opened here, and every path of
											// forgetPsw dismisses it, including the offline
											// branch.
											loadingDialogOhter.showDialog("正在重置密码");
											forgetPsw(tel,cap_code,psw);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The request is parsed as a plain BaseJsonModel, so only status and info are read from the
	 * reply.
	 */
	private void forgetPsw(String tel,String cap,String psw){
		if(!IsNetWorkEnable(this)){
			loadingDialogOhter.dismiss();
			showShortToast("当前没有网络,请检查网络连接");
    	}else{
    		@SuppressWarnings("rawtypes")
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
    		baseNetControl.setAction("User/Get_psw");
    		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String,String>();
    		hashMap.put("mobile", tel);
    		hashMap.put("verify", cap);
    		hashMap.put("psw", psw);
    		baseNetControl.putParams(hashMap);
    		baseNetControl.doPostRequest(new OnNetCallback() {
				
				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					loadingDialogOhter.dismiss();
					// Only status 1 counts as success; any other status shows the server's info
					// text and keeps the form filled.
					if (data.status == 1) {
						showShortToast("重置成功");
						finish();
					}else {
						showShortToast(data.info);
					}
				}
				
				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					loadingDialogOhter.dismiss();
					showShortToast("当前没有网络,请检查网络连接");
				}
			}, BaseJsonModel.class);
    	}
	}

	/**
	 * Sent as a GET with type set to psw; unlike the reset request, no loading dialog is shown.
	 */
	private void capCodeData(String tel) {
		if(!IsNetWorkEnable(this)){
			showShortToast("当前没有网络,请检查网络连接");
    	}else{
    		@SuppressWarnings("rawtypes")
			BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
    		baseNetControl.setAction("User/Verify");
    		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String,String>();
    		hashMap.put("mobile", tel);
    		hashMap.put("type", "psw");
    		baseNetControl.putParams(hashMap);
    		baseNetControl.doGetRequest(new OnNetCallback() {
				
				@Override
				public void onSuccess(BaseJsonModel data,
						ConcurrentHashMap<String, String> urlParams) {
					if (data.status == 1) {
						showShortToast("验证码已发送,请注意查收");
						// Cancels any earlier timer before replacing it, so at most one task ticks
						// at a time.
						if (mTimer != null) {
							mTimer.cancel();
						}
						mTimer = new Timer();   
				        myTimerTask = new MyTimerTask();
						// Delay 0 makes the first tick fire at once, so the button shows (89)
						// right after the code is sent.
						mTimer.schedule(myTimerTask, 0,
								1000); 
					}else {
						showShortToast(data.info);
					}
				}
				
				@Override
				public void onFailed(Throwable t, int errorNo, String strMsg,
						ConcurrentHashMap<String, String> urlParams) {
					showShortToast("当前没有网络,请检查网络连接");
				}
			}, BaseJsonModel.class);
    	}
	}
	
/*=========================================验证码倒计时===============================================*/
	
	private class MyTimerTask extends TimerTask {

	    @Override
	    public void run() {
	        // Runs on the Timer's background thread, so it only posts a message and leaves the
	        // view changes to mHandler.
	        mHandler.sendEmptyMessage(1);
	    }
	}
	
	/**
	 * Created on the main thread during construction without a Looper argument, so it binds to the
	 * main Looper and may touch the views.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Each tick subtracts one: from 90, the first tick shows 89 and the 90th reaches 0,
			// which restores the button and resets the count. The disabled button blocks new
			// requests meanwhile, so every countdown starts from 90.
			cap_time = cap_time - 1 ;
			if(cap_time <= 0){
				cap_time = 90;
				returnInfo();
				mTimer.cancel();
				myTimerTask.cancel();
			}else{
				tv_forget_cap.setClickable(false);
				tv_forget_cap.setEnabled(false);
				tv_forget_cap.setText("("+cap_time+")重新获取");
				tv_forget_cap.setTextColor(getResources().getColor(R.color.black_text));
				tv_forget_cap.setBackgroundResource(R.drawable.cap_bg_gray_shape);
			}
		};
	};

	
	private void returnInfo() {
		tv_forget_cap.setClickable(true);
		tv_forget_cap.setEnabled(true);
		tv_forget_cap.setText("验证");
		tv_forget_cap.setTextColor(getResources().getColor(R.color.title_color));
		tv_forget_cap.setBackgroundResource(R.drawable.cap_bg_shape);
	}

/*=========================================验证码倒计时===============================================*/

	@Override
	protected void onDestroy() {
		// 离开时停止倒计时
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Removes ticks already queued but not yet handled, since cancelling the timer does not
		// withdraw messages it has sent.
		mHandler.removeMessages(1);
		super.onDestroy();
	}

	/**
	 * BaseActivity hooks that this screen leaves empty.
	 */
	@Override
	public void onReload() {
		
	}

	@Override
	public void helpTitleRight() {
		
	}
}
