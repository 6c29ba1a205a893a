/*
 * Runs a phone-number registration screen. The verify button requests a code from User/Verify and
 * starts a 90-second countdown on it. The register button checks every field and then posts them
 * to User/Register. The countdown uses a java.util.Timer whose task only posts message 1 to
 * mHandler, so all changes to the verify button happen in handleMessage and not on the timer
 * thread. cap_time, mTimer and myTimerTask are shared by the request callback, the handler and
 * onDestroy, which cancels the timer and drops queued ticks.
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

/**
 *
 * 文件名： RegistActivity.java<br>
 *
 * 功能： 注册Activity<br>
 *
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_regist_cap; //获取验证码
    private EditText et_regist_tel; //手机号输入框
    private EditText et_regist_cap; //验证码输入框
    private EditText et_regist_psw; //密码输入框
    private EditText et_regist_psw_again; //确认密码输入框
    private EditText et_regist_invite; //邀请码输入框

    /**
     * Seconds left on the countdown. The handler decrements it before displaying it, so the first
     * tick shows 89, and it is reset to 90 when it reaches 0.
     */
    private int cap_time = 90; //计时器时间
    /**
     * Replaced on each successful code request, after the previous Timer is cancelled, so only one
     * task ticks.
     */
    private Timer mTimer; //计时器
    private MyTimerTask myTimerTask; //计时器任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultResource(); //设置默认头布局
        setContentView(R.layout.activity_regist);
        initView();
    }

    /**
     * <p>@Title: initView</p>
     * <p>@Description: 初始化视图</p>
     */
    private void initView() {
        findViewById(R.id.tv_regist_back).setOnClickListener(this);
        tv_regist_cap = (TextView) findViewById(R.id.tv_regist_cap);
        tv_regist_cap.setOnClickListener(this);
        findViewById(R.id.tv_regist).setOnClickListener(this); //注册
        et_regist_tel = (EditText) findViewById(R.id.et_regist_tel);
        et_regist_cap = (EditText) findViewById(R.id.et_regist_cap);
        et_regist_psw = (EditText) findViewById(R.id.et_regist_psw);
        et_regist_psw_again = (EditText) findViewById(R.id.et_regist_psw_again);
        et_regist_invite = (EditText) findViewById(R.id.et_regist_invite);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through and do nothing.
        switch (v.getId()){
            case R.id.tv_regist_back:
                finish();
                break;
            case R.id.tv_regist_cap:
                toCapCode();
                break;
            case R.id.tv_regist:
                toRegist();
                break;
        }
    }

    /**
     * <p>@Title: toCapCode</p>
     * <p>@Description: 获取验证码</p>
     */
    private void toCapCode(){
        // Only the trimmed length is checked, so any 11 characters pass, digits or not.
        String tel = et_regist_tel.getText().toString().trim();
        if(TextUtils.isEmpty(tel)){ //手机号未输入
            showShortToast("请输入手机号");
        }else if(tel.length() != 11){ //手机号长度不满足
            showShortToast("请输入正确的手机号");
        }else{
            //获取验证码
            capCodeData(tel);
        }
    }

    /**
     * <p>@Title: toRegist</p>
     * <p>@Description: 注册</p>
     */
    private void toRegist(){
        // All fields are read once, then checked in a fixed order. The first failing check shows a
        // single toast and stops, so the user sees one problem at a time.
        String tel = et_regist_tel.getText().toString().trim(); //手机号
        String cap_code = et_regist_cap.getText().toString().trim(); //验证码
        String psw = et_regist_psw.getText().toString().trim(); //密码
        String psw_again = et_regist_psw_again.getText().toString().trim(); //确认密码
        String invite_code = et_regist_invite.getText().toString().trim(); //邀请码

        if(TextUtils.isEmpty(tel)){ //手机号未输入
            showShortToast("请输入手机号");
        }else if(tel.length() != 11){ //手机号长度不满足
            showShortToast("请输入正确的手机号");
        }else if(TextUtils.isEmpty(cap_code)){ //验证码未输入
            showShortToast("请输入验证码");
        }else if(cap_code.length() != 4){ //验证码长度不满足
            showShortToast("请输入正确格式的验证码");
        }else if(TextUtils.isEmpty(psw)){ //密码未输入
            showShortToast("请输入密码");
        }else if(psw.length() < 6){ //密码长度不可小于6位
            showShortToast("密码长度不可小于6位,请重新输入");
        }else if(psw.length() > 32){
            showShortToast("密码长度不可大于32为,请重新输入");
        }else if(TextUtils.isEmpty(psw_again)){ //确认密码未输入
            showShortToast("请再次输入密码");
        }else if(!psw.equals(psw_again)){ //密码两次输入不相同
            showShortToast("两次输入的密码不相同,请重新输入");
        }else if(!TextUtils.isEmpty(invite_code) && invite_code.length() != 7){
            showShortToast("请输入正确格式的邀请码");
        }else{
            //注册
            registData(tel, cap_code, psw, invite_code);
        }
    }

    /**
     * <p>@Title: capCodeData</p>
     * <p>@Description: 获取验证码数据</p>
     * @param tel 手机号
     */
    private void capCodeData(String tel){
        //判断网络
        if(!IsNetWorkEnable(RegistActivity.this)){
            showShortToast("当前没有网络,请检查网络连接");
        }else{
            // A fresh control per request sends mobile and type "reg" as a GET.
            BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<>();
            baseNetControl.setAction("User/Verify");

            ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
            hashMap.put("mobile", tel);
            hashMap.put("type", "reg");
            baseNetControl.putParams(hashMap);

            baseNetControl.doGetRequest(new OnNetCallback<BaseJsonModel>() {

                @Override
                public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                    // Status 1 means success. Any other status shows the server's info text, and
                    // the button stays clickable.
                    if(data.status == 1){ //成功返回
                        showShortToast("验证码已发送,请注意查收");
                        //开启计时器，先停掉上一个
                        if(mTimer != null) mTimer.cancel();
                        mTimer = new Timer();
                        myTimerTask = new MyTimerTask();
                        // A delay of 0 and a period of 1000 ms mean the first tick runs at once,
                        // so the button greys out right after the success toast.
                        mTimer.schedule(myTimerTask, 0, 1000);
                    }else{ //错误
                        showShortToast(data.info);
                    }
                }

                @Override
                public void onFailed(Throwable t, int errorNo,
                                     String strMsg, ConcurrentHashMap<String, String> urlParams) {
                    // Every failure is reported as no network, whatever errorNo or strMsg say.
                    showShortToast("当前没有网络,请检查网络连接");
                }
            }, BaseJsonModel.class);
        }
    }

    /**
     * <p>@Title: registData</p>
     * <p>@Description: 注册</p>
     * @param tel 手机号
     * @param cap 验证码
     * @param psw 密码
     * @param invite 邀请码
     */
    private void registData(String tel, String cap, String psw, String invite){
        //判断网络
        if(!IsNetWorkEnable(RegistActivity.this)){
            showShortToast("当前没有网络,请检查网络连接");
        }else{
            // The progress dialog is shown only after the network check passes, and both callbacks
            // dismiss it.
            loadingDialogOhter.showDialog("正在注册");
            BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<>();
            baseNetControl.setAction("User/Register");

            ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
            hashMap.put("mobile", tel);
            hashMap.put("verify", cap);
            hashMap.put("psw", psw);
            // The code parameter is sent only when an invite was typed, matching the optional
            // check in toRegist.
            if(!TextUtils.isEmpty(invite)) hashMap.put("code", invite);
            baseNetControl.putParams(hashMap);

            baseNetControl.doPostRequest(new OnNetCallback<BaseJsonModel>() {

                @Override
                public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                    loadingDialogOhter.dismiss();
                    if(data.status == 1){ //成功返回
                        showShortToast("注册成功");
                        // Only success closes the screen. On an error status the fields stay
                        // filled so the user can retry.
                        finish();
                    }else{ //错误
                        showShortToast(data.info);
                    }
                }

                @Override
                public void onFailed(Throwable t, int errorNo,
                                     String strMsg, ConcurrentHashMap<String, String> urlParams) {
                    loadingDialogOhter.dismiss();
                    showShortToast("当前没有网络,请检查网络连接");
                }
            }, BaseJsonModel.class);
        }
    }

    /**
     * <p>@Title: returnInfo</p>
     * <p>@Description: 恢复获取验证码按钮</p>
     */
    private void returnInfo(){
        // Puts the verify button back in its clickable, coloured state once the countdown ends.
        tv_regist_cap.setClickable(true);
        tv_regist_cap.setEnabled(true);
        tv_regist_cap.setText("验证");
        tv_regist_cap.setTextColor(getResources().getColor(R.color.title_color));
        tv_regist_cap.setBackgroundResource(R.drawable.cap_bg_shape);
    }

    /**
     * <p>ClassName: MyTimerTask</p>
     * <p>Description: 计时任务</p>
     */
    private class MyTimerTask extends TimerTask {
        //在指定的日期执行一次或重复执行某任务。
        @Override
        public void run() {
            // Runs on the Timer's own thread and only posts a message, leaving all view changes to
            // mHandler.
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * where handleMessage then runs.
     */
    private Handler mHandler = new Handler() { // handle

        public void handleMessage(Message msg) {
            // Trace: starting at 90, the tick at 0 s shows "(89)重新获取". The tick at about 89 s
            // brings cap_time to 0 and restores the button.
            cap_time = cap_time - 1;
            if (cap_time <= 0) {

                // The value is reset before the button is restored, so the next request counts
                // down from 90 again.
                cap_time = 90;
                returnInfo();

                mTimer.cancel();
                myTimerTask.cancel();

            } else {
                // 按钮变灰并且不可点击
                tv_regist_cap.setClickable(false);
                // Both clickable and enabled are set on every tick, keeping the button locked for
                // the whole countdown.
                tv_regist_cap.setEnabled(false);
                tv_regist_cap.setText(
                        "(" +
                        cap_time +
                                ")"+
                                "重新获取");
                tv_regist_cap.setTextColor(getResources().getColor(R.color.black_text));
                tv_regist_cap.setBackgroundResource(R.drawable.cap_bg_gray_shape);
            }
        }
    };

    @Override
    protected void onDestroy() {
        //离开时停止计时器
        if(mTimer != null) mTimer.cancel();
        // Drops tick messages already queued, so handleMessage does not touch views after the
        // screen is destroyed.
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void helpTitleRight() {

    }
}
