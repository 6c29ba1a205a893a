/*
 * Builds and sends one multipart/form-data POST. Text and file parameters are added first; send
 * then writes all text parts, all file parts and the closing boundary, and reads the whole reply
 * into memory.
 */
package com.galnovik.kangmeistyle.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * multipart/form-data 的 POST 请求：文字参数和文件参数一起上传，send()返回服务器回复的内容。
 * 在调用者的线程里同步执行。
 */
public class HttpPostUtil {
	private static final String LINE_END = "\r\n";

	private URL url;
	/**
	 * Fixed for the lifetime of the object, so the Content-Type header and every delimiter use the
	 * same value.
	 */
	private String boundary = "----KmFormBoundary" + System.currentTimeMillis();
	/**
	 * LinkedHashMap keeps parts in the order they were added; reusing a name replaces its earlier
	 * value.
	 */
	private Map<String, String> textParams = new LinkedHashMap<String, String>();
	private Map<String, File[]> fileParams = new LinkedHashMap<String, File[]>();

	public HttpPostUtil(String url) throws Exception {
		this.url = new URL(url);
	}

	/**
	 * 添加文字参数
	 */
	public void addTextParameter(String name, String value) {
		textParams.put(name, value);
	}

	/**
	 * 添加文件参数，每个文件一段，都用同一个参数名
	 */
	public void addFileParameter(String name, File[] files) {
		// An empty array writes no part for this name.
		fileParams.put(name, files);
	}

	/**
	 * 发送请求，返回回复的字节
	 */
	public byte[] send() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Map.Entry<String, String> entry : textParams.entrySet()) {
				// For name a, value 1 and boundary B, a text part reads --B, CRLF, the
				// Content-Disposition line, a blank line, 1, CRLF.
				out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END)
						.getBytes("UTF-8"));
				out.write(entry.getValue().getBytes("UTF-8"));
				out.write(LINE_END.getBytes("UTF-8"));
			}
			for (Map.Entry<String, File[]> entry : fileParams.entrySet()) {
				for (File file : entry.getValue()) {
					out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
							+ file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
					writeFile(out, file);
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// The closing delimiter is the boundary followed by two dashes, which marks the end of
			// the body.
			out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			// For an HTTP error status, HttpURLConnection throws an IOException here; disconnect
			// still runs in finally.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				reply.write(buffer, 0, len);
			}
			in.close();
			return reply.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	private void writeFile(DataOutputStream out, File file) throws IOException {
		// Copies in 4096-byte chunks, so a large file is never held whole in memory, and closes
		// the file in finally.
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
	}
}
