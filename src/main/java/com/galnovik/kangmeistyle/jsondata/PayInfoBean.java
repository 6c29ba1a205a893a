/*
 * Carries the payment data returned when an order is placed: a url string and a nested PayInfo
 * config, each read through a getter. WXEPayUtil.pay copies every PayInfo value into a WeChat
 * PayReq, so the config fields map one to one onto that request.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

/**
 * 下单返回的支付信息: url 是支付宝的订单串, config 是微信支付的参数
 */
public class PayInfoBean extends BaseJsonModel {

	private String url;
	/**
	 * Either field may be null when the reply did not fill it, so a caller checks the one it is
	 * about to use.
	 */
	private PayInfo config;

	public String getUrl() {
		return url;
	}
	public PayInfo getConfig() {
		return config;
	}

	/**
	 * 微信支付参数
	 */
	public static class PayInfo {

		private String appId;
		private String partnerId;
		private String prepayId;
		private String packageValue;
		private String nonceStr;
		/**
		 * Kept as a String because WXEPayUtil.pay assigns it directly to PayReq.timeStamp, which
		 * is a String.
		 */
		private String timeStamp;
		private String sign;

		public String getAppId() {
			return appId;
		}
		public String getPartnerId() {
			return partnerId;
		}
		public String getPrepayId() {
			return prepayId;
		}
		public String getPackageValue() {
			return packageValue;
		}
		public String getNonceStr() {
			return nonceStr;
		}
		public String getTimeStamp() {
			return timeStamp;
		}
		public String getSign() {
			return sign;
		}
	}

}
