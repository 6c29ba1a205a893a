/*
 * Builds request URLs as root/model/action followed by a query of ostype, version and the
 * parameters added with put. Callers set the root in the constructor, optionally set model,
 * action, request mode and separator, and then call getTargetUrl. POST requests get the path only.
 */
package com.galnovik.toolkit.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BtUrl {

	/** 路径 */
	private String defaultRootUrl = "";
	
	/** 平台类型 */
	private String ostype = "1";
	
	/** api 版本号 */
	private int version = 1;
	
	/** 模式 */
	private String mModel = "Data";
	
	/** 动作 */
	private String mAction = "";
	
	/** url参数 */
	public ConcurrentHashMap<String, String> urlParams = null;
	
	/** 请求方式 */
	private String mRequestMode = "GET";
	
	/** type 字符串 */
	private String mTypeChar = "&";

	private StringBuilder result;

	public BtUrl(String rootUrl) {
		super();
		this.defaultRootUrl = rootUrl;
		this.urlParams = new ConcurrentHashMap<String, String>();
	}

	public BtUrl(String rootUrl, String ostype, int version) {
		super();
		this.defaultRootUrl = rootUrl;
		this.ostype = ostype;
		this.version = version;
		this.urlParams = new ConcurrentHashMap<String, String>();
	}

	/**
	 * Replaces the whole map rather than merging into it; a null argument keeps the current map.
	 */
	public void put(ConcurrentHashMap<String, String> urlParams) {
		if (urlParams != null) {
			this.urlParams = urlParams;
		}
	}

	public void put(String key, String value) {
		// Null keys or values are dropped silently, since ConcurrentHashMap would reject them with
		// an exception.
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/**
	 * 设置ｕｒｌ属性
	 * 
	 * 
	 * @param model
	 * @param action
	 */
	public void setRequestProperty(String model, String action) {
		mModel = model;
		mAction = action;
	}

	/**
	 * 设置ｕｒｌ属性
	 * 
	 * @param api
	 * @param model
	 * @param action
	 */
	public void setRequestProperty(String api, String model,
			String action) {
		mModel = model;
		mAction = action;
	}

	/**
	 * 设置请求方式和type 字符串
	 * 
	 * @param requestMode
	 * @param typeChar
	 */
	public void setModeAndChar(String requestMode, String typeChar) {
		mRequestMode = requestMode;
		mTypeChar = typeChar;
	}

	/**
	 * 获取 url
	 * 
	 * @return
	 */
	public String getTargetUrl() {
		// A fresh builder on each call means repeated calls do not accumulate text.
		result = new StringBuilder();
		result.append(defaultRootUrl);

		if (!TextUtils.isEmpty(mModel) && !TextUtils.isEmpty(mAction)) {
			// 采用新版本 API
			result.append("/" + mModel + "/" + mAction);

			// 如果是POST请求方式，直接返回URL，以后的参数通过PostParams方式传递
			if (mRequestMode.equals("POST")) {
				return formatUrl(result);
			}
		} else if(TextUtils.isEmpty(mModel) && !TextUtils.isEmpty(mAction)) {
			// 采用旧版API
			result.append("/" + mAction);
			
			// 如果是POST请求方式，直接返回URL，以后的参数通过PostParams方式传递
			if (mRequestMode.equals("POST")) {
				return formatUrl(result);
			}
		}else{
			// With no action, only the root URL is returned, without any query.
			return formatUrl(result);
		}
		// 设置ostype 和version
		result.append("?ostype=" + ostype);
		// For example, root R with action list, GET and the defaults gives
		// R/Data/list?ostype=1&version=1 before the extra parameters.
		result.append(mTypeChar + "version=" + version);

		// 设置其他参数
		if (urlParams != null && urlParams.size() != 0) {
			// Parameters appear in the map's iteration order, not in insertion order.
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				result.append(mTypeChar);
				result.append(entry.getKey());
				result.append("=");
				try {
					// 需要编码
					result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			return formatUrl(result);
		} else {
			return formatUrl(result);
		}
	}
	
	//格式化url+号
			private String formatUrl(StringBuilder result) {
				// URLEncoder writes spaces as '+', and this turns every '+' into %20, so 'a b'
				// encoded as a+b becomes a%20b. Literal plus signs in values are already encoded
				// as %2B and stay unchanged.
				return result.toString().replaceAll("\\+", "%20");
			}
}
