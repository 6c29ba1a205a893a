/*
 * Receives payment results from the WeChat SDK. onCreate and onNewIntent pass the incoming intent
 * to IWXAPI.handleIntent, which calls back onResp with the outcome. onResp shows a toast for each
 * known error code and closes the activity through a MyThread. On success it first broadcasts
 * com.update so that listeners refresh paid orders.
 */
package com.galnovik.kangmeistyle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.loading.LoadingDialogOhter;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
	private IWXAPI api;
	private LoadingDialogOhter loadingDialogOhter;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
        loadingDialogOhter = new LoadingDialogOhter(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("---------------------", "onPayFinish, errCode = " + resp.errCode);
		
		// Only pay responses are handled; other response types are logged and ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			// Codes other than 0, -1, -2 and -4 show nothing and leave the activity open.
			switch(resp.errCode){
			
			case -1:
				Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
				
				MyThread mt=new MyThread();
				mt.start();
				
				break;
			case -2:
				Toast.makeText(this, "您已取消支付!", Toast.LENGTH_SHORT).show();
				
				MyThread mt1=new MyThread();
				mt1.start();
				
				break;
			case 0:
				//发送广播  更新 已支付的订单
				Intent intent = new Intent();
				intent.setAction("com.update");
				intent.putExtra("update", "update");
				sendBroadcast(intent);
				
				finish();
				
				
				Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
				
				MyThread mt2=new MyThread();
				mt2.start();
				
				break;
			case -4:
				Toast.makeText(this, "支付错误!", Toast.LENGTH_SHORT).show();
				
				MyThread mt3=new MyThread();
				mt3.start();
				
				break;
			}
		}
	}
	
	/**
	 * Calls finish from a worker thread, and any exception from that call is swallowed.
	 */
	class MyThread extends Thread{
		@Override
		public void run() {
			// 关闭微信支付结果页
			super.run();
			try {
				WXPayEntryActivity.this.finish();
			} catch (Exception e) {
			}
		}
	}
}
