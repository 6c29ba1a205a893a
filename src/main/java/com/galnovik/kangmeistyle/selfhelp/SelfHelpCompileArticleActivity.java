/*
 * Lets a user paste an article link, checks it, and hands it to CompileToolActivity, while a
 * bottom bar of three tabs opens the publish and advert-setting screens. On creation initView
 * wires the views and calls canUseEdit, which asks the server whether this user may use the
 * editor; the answer sets can_use_edit, which the open button reads. Three boolean flags record
 * the highlighted tab, and changeViewColor repaints all three tabs from them. onRestart resets the
 * highlight to the home tab whenever the user returns. A link returned by the editor screen is put
 * back into the input field.
 */
package com.galnovik.kangmeistyle.selfhelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.advert.SettingAdvertActivity;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.CanUseEditInfo;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.concurrent.ConcurrentHashMap;

public class SelfHelpCompileArticleActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_home,tv_issue,tv_set,tv_hint_info;
	private EditText et_connect;
	/**
	 * Exactly one of these three flags is true at a time, because every branch that changes one
	 * sets all three before changeViewColor repaints.
	 */
	private boolean is_home_last = true;
	private boolean is_issue_last = false;
	private boolean is_set_last = false;
	/**
	 * Starts true, so the open button works until the server answer arrives; the answer only
	 * changes it when the returned value is 0 or 1.
	 */
	private boolean can_use_edit = true;
	private static String Url_hint = "editor_edit_notice";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_self_help_compile_article);
		initView();
	}
	private void initView() {
		findViewById(R.id.tv_self_help_compile_aritcle_back).setOnClickListener(this);
		findViewById(R.id.tv_self_help_compile_aritcle_open).setOnClickListener(this);
		tv_home = (TextView)findViewById(R.id.tv_self_help_compile_aritcle_home);
		tv_issue = (TextView)findViewById(R.id.tv_self_help_compile_aritcle_issue);
		tv_set = (TextView)findViewById(R.id.tv_self_help_compile_aritcle_setting);
		tv_hint_info = (TextView)findViewById(R.id.tv_edit_hint_info);
		et_connect = (EditText)findViewById(R.id.et_self_help_compile_aritcle);
		tv_home.setOnClickListener(this);
		tv_issue.setOnClickListener(this);
		tv_set.setOnClickListener(this);
		// Issued only after the views are bound, because the callback writes the notice into
		// tv_hint_info.
		canUseEdit();
	}
	@Override
	public void helpTitleRight() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_self_help_compile_aritcle_back:
			finish();
			break;
		case R.id.tv_self_help_compile_aritcle_open:
			if(can_use_edit){
			// The text is trimmed before both checks, so a link typed with surrounding spaces is
			// accepted and passed on without them.
			String connect = et_connect.getText().toString().trim();
			if(TextUtils.isEmpty(connect)){
				showShortToast("请输入或粘贴文章连接");
			}else if(!isUrl(connect)){
				showShortToast("请输入正确的连接");
			}else{
				final Intent mIntent = new Intent(this,CompileToolActivity.class);
				mIntent.putExtra("url", connect);
				mIntent.putExtra("last_activity", ConstantInfo.IS_SELFHELPCOMPILEARTICLEACTIVITY);
				// The field is cleared before leaving, and the editor screen can refill it through
				// onActivityResult, which is reached because of request code 12.
				et_connect.setText("");
				startActivityForResult(mIntent, 12);
			}
			}else{
				showShortToast("您现在不能使用自助编辑器");
			}
			break;
		case R.id.tv_self_help_compile_aritcle_home:
			if(!is_home_last){
				is_home_last = true;
				is_issue_last = false;
				is_set_last = false;
				changeViewColor();
			}
			break;
		case R.id.tv_self_help_compile_aritcle_issue:
			// The other screen starts before the highlight changes, and when the user comes back
			// onRestart moves the highlight back to home.
			startUpActivity(MyPublishActivity.class);
			if(!is_issue_last){
				is_home_last = false;
				is_issue_last = true;
				is_set_last = false;
				changeViewColor();
			}
			break;
		case R.id.tv_self_help_compile_aritcle_setting:
			startUpActivity(SettingAdvertActivity.class);
			if(!is_set_last){
				 is_home_last = false;
				 is_issue_last = false;
				 is_set_last = true;
				 changeViewColor();
			}
			break;
		}
	}
	private boolean isUrl(String url) {
		String urlStr = url.toLowerCase();
		if(urlStr.startsWith("http://")||urlStr.startsWith("https://")){
			return true;
		}
		return false;
	}
	/**
	 * Gives each tab its selected icon and title color when its flag is set, and otherwise the
	 * plain icon and gray.
	 */
	private void changeViewColor(){
		if(is_home_last){
			tv_home.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.editeselect), null, null);
			tv_home.setTextColor(getResources().getColor(R.color.title_color));
		}else{
			tv_home.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.edite), null, null);
			tv_home.setTextColor(getResources().getColor(R.color.gray));
		}
		if(is_issue_last){
			tv_issue.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bookselect), null, null);
			tv_issue.setTextColor(getResources().getColor(R.color.title_color));
		}else{
			tv_issue.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.book), null, null);
			tv_issue.setTextColor(getResources().getColor(R.color.gray));
		}
		if(is_set_last){
			tv_set.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.setselect), null, null);
			tv_set.setTextColor(getResources().getColor(R.color.title_color));
		}else{
			tv_set.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.set), null, null);
			tv_set.setTextColor(getResources().getColor(R.color.gray));
		}
	}
	@Override
	protected void onRestart() {
		// Runs on every return to this screen, including after the issue or setting tab has opened
		// another activity.
		is_home_last = true;
		is_issue_last = false;
		is_set_last = false;
		changeViewColor();
		super.onRestart();
	}
	
	private void canUseEdit(){
		BaseNetControl<CanUseEditInfo> baseNetControl = new BaseNetControl<CanUseEditInfo>();
		baseNetControl.setAction("Editor/index");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		// The uid is read from shared preferences and sent as a string. It defaults to 0 when none
		// is stored.
		hashMap.put("uid", sp.getInt(ConstantInfo.SP_USER_UID, 0)+"");
		baseNetControl.putParams(hashMap);
		baseNetControl.doGetRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				// Only status 1 is acted on. Any other status, and onFailed, leave the notice text
				// and can_use_edit as they were.
				if(data.status==1){
					final CanUseEditInfo canUseEditInfo = (CanUseEditInfo)data;
					if(!TextUtils.isEmpty(canUseEditInfo.getNotice())){
						tv_hint_info.setText(canUseEditInfo.getNotice());
					}
					if(canUseEditInfo.getCan()==0){
						can_use_edit =false;
					}else if(canUseEditInfo.getCan()==1){
						can_use_edit = true;
					}
					// When is_vip is 0, a dialog shows the response info, and both button
					// overrides have empty bodies.
					if(canUseEditInfo.getIs_vip()==0){
						MyDialog myDialog = new MyDialog(SelfHelpCompileArticleActivity.this) {
							@Override
							public void leftListener() {
								
							}
							@Override
							public void RightListener() {
							}
						};
						myDialog.setLeft("取消");
						myDialog.setRight("确认");
						myDialog.setInfo(canUseEditInfo.info);
						myDialog.show();
					}
				}
			}
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {
			}
		}, CanUseEditInfo.class);
		
	}
	@Override
	public void onReload() {

	}
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		// The request code is not checked, so any OK result carrying a non-empty result_url fills
		// the field, with the cursor placed after the last character.
		if(result==RESULT_OK){
			String url = data.getStringExtra("result_url");
			if(!TextUtils.isEmpty(url)){
				et_connect.setText(url);
				et_connect.setSelection(url.length());
			}
		}
		super.onActivityResult(request, result, data);
	}
}
