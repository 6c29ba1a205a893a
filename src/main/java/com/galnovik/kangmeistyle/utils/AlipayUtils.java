/*
 * Runs an Alipay payment on a background thread and reports the outcome to the OnAlipayResponse
 * callback through a Handler. pay starts a new thread that blocks on PayTask.pay, then posts the
 * raw result string to mHandler. The handler parses the string and calls onResponse with SUCCESS
 * or FAIL.
 */
package com.galnovik.kangmeistyle.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class AlipayUtils {
	public static interface OnAlipayResponse {
		int SUCCESS = 1;
		int FAIL = 2;
		String SUCCESS_TIPS = "支付成功！";

		void onResponse(int status, String tips);
	}

	private OnAlipayResponse onAlipayResponse;
	private static final int RQF_PAY = 1;

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that creates
	 * this object. Constructing it on the main thread makes onResponse run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
				// Only the status string "9000" counts as success. Any other status reports FAIL
				// with the tips from the parsed result.
				if ("9000".equals(result.getResultStatus())) {
					onAlipayResponse.onResponse(OnAlipayResponse.SUCCESS, OnAlipayResponse.SUCCESS_TIPS);
				} else {
					onAlipayResponse.onResponse(OnAlipayResponse.FAIL, result.getTips());
				}
				break;
			}
		}
	};

	public AlipayUtils(OnAlipayResponse onAlipayResponse) {
		this.onAlipayResponse = onAlipayResponse;
	}

	public void pay(final Activity activity, final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);
				System.out.println("alipay result=" + result);
				// 通知消息
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread thread = new Thread(payRunnable);
		thread.start();
	}
}
