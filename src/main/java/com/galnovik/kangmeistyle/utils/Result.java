/*
 * Parses an Alipay result string once in the constructor, keeps resultStatus and memo, and maps
 * known status codes to fixed messages.
 */
package com.galnovik.kangmeistyle.utils;

/**
 * 支付宝支付的结果，格式为 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private String resultStatus;
	private String memo;

	public Result(String rawResult) {
		resultStatus = getValue(rawResult, "resultStatus");
		memo = getValue(rawResult, "memo");
	}

	/**
	 * 取 key={...} 大括号里的内容，没有这一项时为空串
	 */
	private static String getValue(String content, String key) {
		String prefix = key + "={";
		// For resultStatus={9000};memo={};result={x} the prefix ends at index 14 and the next "};"
		// sits at 18, giving 9000; memo gives an empty string.
		int start = content.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		int end = content.indexOf("};", start);
		if (end < 0) {
			// When no "};" follows, as for the final key, the last closing brace ends the value.
			end = content.lastIndexOf("}");
		}
		if (end < start) {
			return "";
		}
		return content.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 给用户看的提示：常见状态码有固定的说法，其他的用支付宝给的memo
	 */
	public String getTips() {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "正在处理中";
		} else if ("4000".equals(resultStatus)) {
			return "订单支付失败";
		} else if ("6001".equals(resultStatus)) {
			return "用户中途取消";
		} else if ("6002".equals(resultStatus)) {
			return "网络连接出错";
		}
		// Unknown codes, or a missing status, fall back to memo, which is empty when absent.
		return memo;
	}
}
