/*
 * Typed callback whose default onSuccess(T) forwards to the untyped onSuccess, so either one may
 * be overridden.
 */
package com.galnovik.toolkit.net.control;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求回调，在主线程中调用；T 为解析出的 BaseJsonModel 子类
 */
public abstract class OnNetCallback<T> extends NetCallback {

	public void onSuccess(T data, ConcurrentHashMap<String, String> urlParams) {
		onSuccess((BaseJsonModel) data, urlParams);
	}
}
