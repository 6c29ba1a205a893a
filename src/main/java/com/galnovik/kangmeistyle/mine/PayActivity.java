/*
 * Starts a paid membership purchase. The tier flag and the amount come from intent extras. Either
 * payment button first posts an order to pay/order, and the returned PayInfoBean drives the chosen
 * payment SDK: a payment string for Alipay, a config object for WeChat. A successful Alipay
 * payment broadcasts com.update and closes the screen.
 */
package com.galnovik.kangmeistyle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.PayInfoBean;
import com.galnovik.kangmeistyle.utils.AlipayUtils;
import com.galnovik.kangmeistyle.utils.WXEPayUtil;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.ConcurrentHashMap;

public class PayActivity extends BaseActivity implements View.OnClickListener{
	// 是否是A类会员
	private boolean isAVip;
	private float cash_money;
	// 微信api
	public static IWXAPI weiXinApi;
	private String app_id="YOUR_WECHAT_APP_ID";
	
	private boolean buy_vip=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultResource();
		setContentView(R.layout.activity_pay);
		weiXinApi=WXAPIFactory.createWXAPI(this, app_id);
		weiXinApi.registerApp(app_id);
		initView();
	}
	
	private void initView(){
		findViewById(R.id.ll_pay_ali).setOnClickListener(this);
		findViewById(R.id.ll_pay_wechat).setOnClickListener(this);
		findViewById(R.id.tv_pay_back).setOnClickListener(this);
		
		TextView tv_pay=(TextView) findViewById(R.id.tv_pay_money);
		
		// A missing whichService extra defaults to the A tier, and a missing money extra to 0. For
		// example money 99 is shown as "99.0元" and sent as cash "99.0".
		isAVip=getIntent().getBooleanExtra("whichService", true);
		cash_money=getIntent().getFloatExtra("money", 0);
		
		tv_pay.setText(cash_money+"元");
	}
	
	@Override
	public void onClick(View v) {
		int obj_id;
		String title;
		// The tier decides both the obj_id (1 for A, 2 for B) and the order title, computed before
		// the switch for every click.
		if(isAVip){
			obj_id=1;
			title="购买会员A";
		}else{
			obj_id=2;
			title="购买会员B";
		}
		switch (v.getId()) {
		case R.id.tv_pay_back:
			finish();
			break;
		case R.id.ll_pay_ali:
			getAlipayData("alipay", obj_id+"", cash_money+"", title, true);
			break;
		case R.id.ll_pay_wechat:
			// WeChat is checked before any order is created: it must be installed and report an
			// API level at least the constant below, otherwise a toast explains why and no request
			// is sent.
			if(!weiXinApi.isWXAppInstalled()){
				showShortToast("微信尚未安装，请先安装微信！");
			}else{
				boolean isPaySupported = weiXinApi.getWXAppSupportAPI() >= 0x22000001;
				if(isPaySupported){
					getAlipayData("wpay", obj_id+"", cash_money+"", title, false);
				}else{
					showShortToast("当前微信版本不支持支付！");
				}
			}
			break;
		}
	}
	
	@Override
	public void onReload() {}
	
	/**
	 * The order type string ("alipay" or "wpay") tells the server which payload to build.
	 * is_alipay decides whether the url or the config of the reply is used.
	 */
	private void getAlipayData(String type,String obj_id,String cash,String title,
			final boolean is_alipay){
		BaseNetControl<PayInfoBean> mControl=new BaseNetControl<PayInfoBean>();
		mControl.setAction("pay/order");
		
		ConcurrentHashMap<String, String> mMap = new ConcurrentHashMap<String, String>();
		mMap.put("type", type);
		mMap.put("uid", sp.getInt("userID", 0)+"");
		mMap.put("title", title);
		mMap.put("cash", cash);
		mMap.put("obj_id", obj_id);
		mControl.putParams(mMap);
		
		mControl.doPostRequest(new OnNetCallback() {
			
			@Override
			public void onSuccess(BaseJsonModel data,
					ConcurrentHashMap<String, String> urlParams) {
				if(data.status==1){
					PayInfoBean info=(PayInfoBean)data;
					if(is_alipay){
						payByAlipay(info.getUrl());
					}else{
						payByWeiXinPay(info.getConfig());
					}
				}else{
					showShortToast(data.info);
				}
			}
			
			// A failed order request shows nothing and leaves the screen as it is.
			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg,
					ConcurrentHashMap<String, String> urlParams) {}
		},PayInfoBean.class);
	}
	
	private void payByAlipay(String payInfo){
		AlipayUtils payUtils = new AlipayUtils(new AlipayUtils.OnAlipayResponse() {
			@Override
			public void onResponse(int status, String tips) {
				// The dialog's buttons do nothing, and it only shows the SDK's tips text.
				MyDialog mDialog=new MyDialog(PayActivity.this) {
					
					@Override
					public void leftListener() {}
					
					@Override
					public void RightListener() {}
				};
				mDialog.setInfo(tips);
				mDialog.setLeft("取消");
				mDialog.setRight("确定");
				mDialog.show();
				
				// Only status 1 triggers the update broadcast and closes the activity; any other
				// status just leaves the dialog showing.
				if (1 == status) {
					Intent intent = new Intent();
					intent.setAction("com.update");
					intent.putExtra("update", "update");
					sendBroadcast(intent);
					finish();
				}
			}
		});
		payUtils.pay(PayActivity.this, payInfo);
	}
	
	private void payByWeiXinPay(PayInfoBean.PayInfo payInfo){
		WXEPayUtil payTool= new WXEPayUtil(PayActivity.this,payInfo);
		payTool.pay();
	}
	
	@Override
	public void helpTitleRight() {}
}
