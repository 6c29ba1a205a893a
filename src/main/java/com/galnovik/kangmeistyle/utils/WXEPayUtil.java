/*
 * Turns the WeChat pay parameters from the server into a PayReq and sends it through the IWXAPI
 * that PayActivity holds statically.
 */
package com.galnovik.kangmeistyle.utils;

import android.content.Context;

import com.galnovik.kangmeistyle.jsondata.PayInfoBean;
import com.galnovik.kangmeistyle.mine.PayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信支付：用服务器下单返回的参数组成支付请求，经PayActivity的微信api发给微信
 */
public class WXEPayUtil {
	private PayInfoBean.PayInfo payInfo;

	public WXEPayUtil(Context context, PayInfoBean.PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	/**
	 * 发起支付，结果由WXPayEntryActivity收到；PayActivity已注册并查过微信是否安装
	 */
	public void pay() {
		// PayActivity.weiXinApi must be set before pay runs, or sendReq throws a
		// NullPointerException.
		IWXAPI api = PayActivity.weiXinApi;
		PayReq req = new PayReq();
		// Values are copied unchanged, so a null from the server is passed on as null.
		req.appId = payInfo.getAppId();
		req.partnerId = payInfo.getPartnerId();
		req.prepayId = payInfo.getPrepayId();
		req.packageValue = payInfo.getPackageValue();
		req.nonceStr = payInfo.getNonceStr();
		req.timeStamp = payInfo.getTimeStamp();
		req.sign = payInfo.getSign();
		api.sendReq(req);
	}
}
