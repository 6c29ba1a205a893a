/*
 * A single-field text editor screen. It reads a title, any starting text and a status code from
 * the launching intent, then sets up the EditText for that status: line limits, hint, fixed height
 * or digit-only input. On save it returns the trimmed text as the "info" extra with RESULT_OK.
 * Pressing back finishes without setting a result. For statuses that attach MyTextWatcher, the
 * clear button's visibility follows whether the field holds text.
 */
package com.galnovik.kangmeistyle.barand;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

public class ApplyBrandWriteActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Defaults to 0 when the intent has no "status" extra. A status that matches no case leaves
	 * the field as the layout defines it, with no hint and no watcher.
	 */
	private int status;
	private EditText et_write;
	private TextView tv_fork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_apply_brand_write);
		initView();
	}
	
	private void initView(){
		String title=getIntent().getStringExtra("title_text");
		String et_content=getIntent().getStringExtra("info");
		status=getIntent().getIntExtra("status", 0);
		findViewById(R.id.tv_apply_brand_write_back).setOnClickListener(this);
		findViewById(R.id.tv_apply_brand_write_save).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_apply_brand_write)).setText(title);
		//清空按钮
		tv_fork=(TextView)findViewById(R.id.tv_apply_brand_write_fork);
		tv_fork.setOnClickListener(this);
		et_write=(EditText)findViewById(R.id.et_apply_brand_write);
		// The clear button starts visible only when prefilled text exists. The selection call puts
		// the cursor after that text so typing appends to it.
		if(!TextUtils.isEmpty(et_content)){
			tv_fork.setVisibility(View.VISIBLE);
			et_write.setText(et_content);
			et_write.setSelection(et_content.length());
		}else {
			tv_fork.setVisibility(View.GONE);
		}
		switch(status){
		// Cases BRAND_INTRODUCE and 120 add no watcher and hide the clear button, so it stays
		// hidden while typing.
		case ConstantInfo.WE_CHAT:
			//微信号
			//文本变化监听
			et_write.addTextChangedListener(new MyTextWatcher());
			//只显示一行
			et_write.setSingleLine(true);
			et_write.setHint("请输入微信号");
			break;
		case ConstantInfo.BRAND_NAME:
			//品牌名称
			//文本变化监听
			et_write.addTextChangedListener(new MyTextWatcher());
			//最多只显示两行
			et_write.setMaxLines(2);
			et_write.setHint("请输入品牌名称");
			break;
		case ConstantInfo.BRAND_INTRODUCE:
			//品牌介绍
			et_write.setPadding(dip2px(15), dip2px(10), dip2px(15), dip2px(10));
			//设置高度的像素
			et_write.setMinHeight(dip2px(200));
			et_write.setMaxHeight(dip2px(200));
			tv_fork.setVisibility(View.GONE);
			et_write.setHint("请输入品牌介绍");
			break;
		// DigitsKeyListener(false, true) allows no sign but does allow a decimal point, so "-3"
		// cannot be typed while "2.5" can.
		case ConstantInfo.BRAND_AGENCY:
			//品牌代理数量
			//文本变化监听
			et_write.addTextChangedListener(new MyTextWatcher());
			//只显示一行
			et_write.setSingleLine(true);
			//只能输入数字和小数点
			et_write.setKeyListener(new DigitsKeyListener(false,true));
			et_write.setHint("请输入品牌代理数量");
			break;
		case ConstantInfo.MY_CENTER_NAME:
			//用户昵称
			//只显示一行
			et_write.setSingleLine(true);
			//文本变化监听
			et_write.addTextChangedListener(new MyTextWatcher());
			et_write.setHint("请输入用户名");
			break;
		case 120:
			//广告简介
			et_write.setPadding(dip2px(15), dip2px(10), dip2px(15), dip2px(10));
			//设置高度的像素
			et_write.setMinHeight(dip2px(200));
			et_write.setMaxHeight(dip2px(200));
			tv_fork.setVisibility(View.GONE);
			et_write.setHint("请输入广告简介");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_apply_brand_write_back:
			//返回
			finish();
			break;
		case R.id.tv_apply_brand_write_save:
			//保存
			String write=et_write.getText().toString().trim();
			if(TextUtils.isEmpty(write)){
				showShortToast("请输入文字");
				return;
			}
			Intent mIntent=new Intent();
			// The result uses the same "info" key that initView reads, so a caller can pass a
			// saved value back in to prefill the field.
			mIntent.putExtra("info", write);
			setResult(RESULT_OK,mIntent);
			finish();
			break;
		case R.id.tv_apply_brand_write_fork:
			//清空原有文字
			et_write.setText(null);
			break;
		}
	}
	
	//文本的添加监听
	public class MyTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		/**
		 * Runs after every edit, including the programmatic setText calls in initView and the
		 * clear action.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			//当文本框中没有文字时,清空按钮全部隐藏
			if(TextUtils.isEmpty(s.toString())){
				tv_fork.setVisibility(View.GONE);
			}else {
				tv_fork.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	@Override
	public void onReload() {

	}

	@Override
	public void helpTitleRight() {
		
	}
	
}
