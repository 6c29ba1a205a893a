/*
 * Shows a scan result screen with a back button and a fixed list of five rows. initView finds the
 * status, company and number views and the row container. It then calls initData, which inflates
 * the rows into ll_add_scan_info.
 */
package com.galnovik.kangmeistyle.express;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;

public class ExpressScanActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView iv_express_scan;
	private TextView tv_express_scan_status;
	private TextView tv_express_scan_cmopany;
	private TextView tv_express_scan_num;
	private LinearLayout ll_add_scan_info;
	
	private LayoutInflater layoutInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_express_scan);

		initView();
	}
	

	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#onReload()
	 */
	@Override
	public void onReload() {
		
	}


	/* (non-Javadoc)
	 * @see com.galnovik.kangmeistyle.base.BaseActivity#helpTitleRight()
	 */
	@Override
	public void helpTitleRight() {
		
	}	
	
	private void initView(){
		layoutInflater = LayoutInflater.from(this);
		getIntent().getStringExtra("result");
		//关闭界面
		findViewById(R.id.tv_express_scan_back).setOnClickListener(this);
		
		iv_express_scan = (ImageView) findViewById(R.id.iv_express_scan);
		tv_express_scan_status = (TextView) findViewById(R.id.tv_express_scan_status);
		tv_express_scan_cmopany = (TextView) findViewById(R.id.tv_express_scan_cmopany);
		tv_express_scan_num = (TextView) findViewById(R.id.tv_express_scan_num);
		
		ll_add_scan_info = (LinearLayout) findViewById(R.id.ll_add_scan_info);
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes the screen; other ids are ignored.
		case R.id.tv_express_scan_back:
			finish();
			break;
		default:
			break;
		}
	}


	/**
	 * Adds five rows: row 0 uses the green item layout and rows 1 to 4 use the gray one. Only the
	 * last row, where i == 4, has its view_null background set to white, which sets it apart from
	 * the four rows above it.
	 */
	private void initData() {
		for (int i = 0; i < 5; i++) {
			View addView = null;
			if (i == 0) {
				 addView = layoutInflater.inflate(R.layout.express_scan_green_item, null);
			}else {
				addView = layoutInflater.inflate(R.layout.express_scan_gray_item, null);
			}
			TextView tv_item_info = (TextView) addView.findViewById(R.id.tv_express_scan_item_info);
			TextView tv_item_time = (TextView) addView.findViewById(R.id.tv_express_scan_item_time);
			
			if (i == 4) {
				addView.findViewById(R.id.view_null).setBackgroundResource(R.color.white);
			}
			// Rows are appended in order, so the green row is at the top.
			ll_add_scan_info.addView(addView);
		}
	}
}
