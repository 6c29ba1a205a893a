/*
 * Callback base whose success handler does nothing unless overridden, leaving only the failure
 * handler required.
 */
package com.galnovik.toolkit.net.control;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求回调的非泛型部分：按原始类型 OnNetCallback 写的回调覆盖这里的 onSuccess
 */
public abstract class NetCallback {

	public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
	}

	/**
	 * BaseNetControl passes errorNo 0 when no HTTP status was received.
	 */
	public abstract void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams);
}
