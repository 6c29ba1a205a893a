/*
 * Collects free-text feedback and sends it to the server. A tap on submit first rejects trimmed
 * empty input, then checks the network, then opens the loading dialog before submitOpinion issues
 * a GET. Both network callbacks close that dialog and report the outcome in a toast.
 */
package com.galnovik.kangmeistyle.mine;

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

public class OpinionFeedbackActivity extends BaseActivity implements View.OnClickListener{
	private EditText et_feedback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_opinion_feedback);
		initView();
	}
	
	private void initView(){
		findViewById(R.id.tv_opinion_feedback).setOnClickListener(this);
		findViewById(R.id.tv_opinion_feedback_submit).setOnClickListener(this);
		et_feedback=(EditText) findViewById(R.id.et_opinion_feedback);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_opinion_feedback:
			finish();
			break;
		case R.id.tv_opinion_feedback_submit:
			// Trimmed before the check, so input made only of spaces counts as empty and is never
			// sent.
			String content=et_feedback.getText().toString().trim();
			if(TextUtils.isEmpty(content)){
				showShortToast("请输入您的意见");
			}else{
				if(!IsNetWorkEnable(OpinionFeedbackActivity.this)){
					showShortToast("当前没有网络,请检查网络连接");
				}else{
					loadingDialogOhter.showDialog("正在提交");
					submitOpinion(content);
				}
			}
			break;
		}
	}
	
	/**
	 * Sends uid (from the shared preferences, 0 if absent) and the content to User/suggest as a
	 * GET request, parsed as a BaseJsonModel.
	 */
	private void submitOpinion(String content){
		BaseNetControl<BaseJsonModel> mControl=new BaseNetControl<BaseJsonModel>();
		mControl.setAction("User/suggest");
		
		ConcurrentHashMap<String, String> mMap = new ConcurrentHashMap<String, String>();
		mMap.put("uid", sp.getInt("userID", 0)+"");
		mMap.put("content", content);
		mControl.putParams(mMap);
		
		mControl.doGetRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				loadingDialogOhter.dissmisDialog();
				// A status of 1 is success; otherwise the server's info text is shown. The text
				// box is not cleared either way.
				if(data.status==1){
					showShortToast("意见提交成功");
				}else{
					showShortToast(data.info);
				}
			}
			
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
				// Every failure, whatever its cause, is reported as no network.
				loadingDialogOhter.dissmisDialog();
				showShortToast("当前没有网络,请检查网络连接");
			}
		},BaseJsonModel.class);
	}
	
	@Override
	public void onReload() {}
	
	@Override
	public void helpTitleRight() {}
}
