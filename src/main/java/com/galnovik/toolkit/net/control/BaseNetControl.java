/*
 * Sends one HTTP request per call on a shared cached thread pool and parses the reply body with
 * Gson into the class passed in. Either the parsed model or the failure then goes to the callback
 * on the main looper. The BtUrl field holds the action, parameters and method between calls, so
 * setAction and putParams come before doGetRequest or doPostRequest on the same instance.
 */
package com.galnovik.toolkit.net.control;

import android.os.Handler;
import android.os.Looper;

import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.BtUrl;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口请求：在后台线程访问 ConstantInfo.URL_HOME 下的动作，把返回的 JSON 解析成给定的类，在主线程回调
 */
public class BaseNetControl<T extends BaseJsonModel> {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * The base address is URL_HOME without its last character.
	 */
	private final BtUrl btUrl = new BtUrl(ConstantInfo.URL_HOME.substring(0, ConstantInfo.URL_HOME.length() - 1));

	public void setAction(String action) {
		btUrl.setRequestProperty("", action);
	}

	public void putParams(ConcurrentHashMap<String, String> params) {
		btUrl.put(params);
	}

	public void doGetRequest(OnNetCallback<T> callback, Class<? extends BaseJsonModel> clazz) {
		btUrl.setModeAndChar("GET", "&");
		request(null, callback, clazz);
	}

	public void doPostRequest(OnNetCallback<T> callback, Class<? extends BaseJsonModel> clazz) {
		btUrl.setModeAndChar("POST", "&");
		StringBuilder body = new StringBuilder();
		try {
			// The form body is key=value pairs joined by '&', with values URL-encoded as UTF-8;
			// for a=1 and b="x y" it reads a=1&b=x+y, in the map's iteration order.
			// ConcurrentHashMap holds no null values, so encode never gets null.
			for (Map.Entry<String, String> entry : btUrl.urlParams.entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always supported, so this UnsupportedEncodingException is not expected
			// here.
			throw new IllegalStateException(e);
		}
		request(body.toString(), callback, clazz);
	}

	private void request(final String postBody, final OnNetCallback<T> callback,
			final Class<? extends BaseJsonModel> clazz) {
		// The URL and the parameter map are read here, on the caller's thread; the callback gets
		// this same map back.
		final String url = btUrl.getTargetUrl();
		final ConcurrentHashMap<String, String> params = btUrl.urlParams;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// code stays 0 when the connection fails before a status arrives, so onFailed then
				// gets errorNo 0; a 500 reply gives errorNo 500 and the message "HTTP 500".
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					if (postBody != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(postBody.getBytes("UTF-8"));
						out.close();
					}
					code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + code);
					}
					String json = read(conn.getInputStream());
					@SuppressWarnings("unchecked")
					final T data = (T) new Gson().fromJson(json, clazz);
					// Gson returns null for an empty body, which is reported as a failure instead
					// of passing null to onSuccess.
					if (data == null) {
						throw new IOException("empty reply");
					}
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(data, params);
						}
					});
				} catch (final Exception e) {
					final int errorNo = code;
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailed(e, errorNo, e.getMessage(), params);
						}
					});
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Bytes are decoded only once all have been read, so a multi-byte UTF-8 character split
		// across two 4096-byte reads still decodes whole.
		return out.toString("UTF-8");
	}
}
