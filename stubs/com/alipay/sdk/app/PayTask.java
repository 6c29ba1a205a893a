// Stand-in for the Alipay SDK: pays an order and answers resultStatus={..};memo={..};result={..}; unpaid (6001) unless a test sets a status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String resultStatus = "6001";

	/** Test hook: status the next payments answer with ("9000" paid; default "6001" cancelled). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once with the set status, while the real SDK's pay blocks while the user pays in
	 * Alipay.
	 */
	public String pay(String orderInfo) {
		String status = resultStatus;
		String memo;
		if ("9000".equals(status)) {
			memo = "";
		} else if ("8000".equals(status)) {
			memo = "正在处理中";
		} else if ("6001".equals(status)) {
			memo = "用户中途取消";
		} else if ("6002".equals(status)) {
			memo = "网络连接出错";
		} else {
			memo = "订单支付失败";
		}
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
