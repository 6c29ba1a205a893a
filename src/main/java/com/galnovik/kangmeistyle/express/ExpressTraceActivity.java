/*
 * Lets the user type or receive a tracking number plus a short remark, then either save it for the
 * current user or open ExpressAboutWebActivity to track it. A number passed in the "result" extra
 * is pre-filled. Saving stamps the current time in the "yyyy-MM-dd  HH:mm" form that
 * ExpressNumListActivity parses and sorts by. Saving updates an existing record with the same
 * number or inserts a new one, and leaving sets RESULT_OK.
 */
package com.galnovik.kangmeistyle.express;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @ClassName ExpressTraceActivity
 * @Description 快递跟踪页面
 */
public class ExpressTraceActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_express_trace_num;
	private EditText et_express_trace_remark;

	private Calendar calendar;

	private String result;

	private TextView tv_express_trace_num;

	private static String databaseFilename = ConstantInfo.SD_PATH + "/kangmei/" + "kangmei.db";

	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_express_trace);

		initView();
	}

	@Override
	public void onReload() {

	}

	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#helpTitleRight()
	 */
	@Override
	public void helpTitleRight() {

	}

	/**
	* @Description 初始化数据
	 */
	private void initView() {
		calendar = Calendar.getInstance();

		result = getIntent().getStringExtra("result");

		findViewById(R.id.tv_express_trace_back).setOnClickListener(this);
		findViewById(R.id.tv_express_trace).setOnClickListener(this);
		findViewById(R.id.tv_express_trace_save).setOnClickListener(this);
		findViewById(R.id.tv_express_trace_to_list).setOnClickListener(this);

		tv_express_trace_num = (TextView) findViewById(R.id.tv_express_trace_num);
		et_express_trace_remark = (EditText) findViewById(R.id.et_express_trace_remark);
		et_express_trace_num = (EditText) findViewById(R.id.et_express_trace_num);
		if (!TextUtils.isEmpty(result)) {
			et_express_trace_num.setText(result);
			// Puts the cursor after the pre-filled number so typing continues at its end.
			et_express_trace_num.setSelection(result.length());
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_express_trace_back:
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.tv_express_trace:
				toTrace();
				break;
			case R.id.tv_express_trace_save:
				toSave();
				break;
			case R.id.tv_express_trace_to_list:
				// When a number was passed in, the activity returned by GetLastActivity is also
				// finished before this one closes.
				if (!TextUtils.isEmpty(result)) {
					GetLastActivity().finish();
				}
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	/**
	* @Description 保存
	 */
	private void toSave() {
		// An 11-character remark is rejected with a toast and nothing is saved; an empty remark is
		// stored as "无".
		String num = et_express_trace_num.getText().toString().trim();
		String remark = et_express_trace_remark.getText().toString().trim();
		if (TextUtils.isEmpty(num)) {
			showShortToast("请输入快递单号");
		} else {
			if (!TextUtils.isEmpty(remark)) {
				if (remark.length() > 10) {
					showShortToast("备注信息不可超过10个字");
					return;
				}
			} else {
				remark = "无";
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
			Date date = new Date();
			String time = simpleDateFormat.format(date);
			Log.e("time", time);
			ExpressInfo info = new ExpressInfo();
			info.setNum(num);
			info.setTel(sp.getString("usertel", ""));
			info.setRemark(remark);
			info.setTime(time);
			// Stores milliseconds here. ExpressNumListActivity recomputes the timestamp in seconds
			// from the time text when it loads, so the list order comes from the text.
			info.setTimestamp(date.getTime());
			// queryInfo decides between update and insert, so saving the same number twice goes
			// through update rather than adding a second row.
			if (expressSQL.queryInfo(num)) {
				expressSQL.update(info);
			} else {
				expressSQL.insertData(info);
			}
			showShortToast("保存成功");
		}
	}

	/**
	* @Description 跟踪
	 */
	private void toTrace() {
		// The trimmed number is passed as the "express_num" extra; empty input only shows a toast.
		String express_num = et_express_trace_num.getText().toString().trim();
		if (TextUtils.isEmpty(express_num)) {
			showShortToast("请输入快递单号");
		} else {
			Intent mIntent = new Intent(this, ExpressAboutWebActivity.class);
			mIntent.putExtra("express_num", express_num);
			startActivity(mIntent);
		}
	}



}
