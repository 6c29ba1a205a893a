// Stand-in for the umeng update SDK: checks for a new version (none unless a test sets one), shows its dialog and downloads it.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
	public static final int STATUS_YES = 0;
	public static final int STATUS_NO = 1;
	public static final int BUTTON_UPDATE = 5;
	public static final int BUTTON_NOT_NOW = 6;

	private static UpdateResponse testResponse;
	private static boolean autoPopup = true;
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	/** Test hook: what the next checks find; null means no update. */
	public static void setTestResponse(UpdateResponse response) {
		testResponse = response;
	}

	/** Back to the default options (auto popup on); the listeners stay. */
	public static void setDefault() {
		autoPopup = true;
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	/**
	 * No server is asked, unlike the SDK: the result comes from setTestResponse, and the listener
	 * is called synchronously on the caller's thread. Only status 0 or 1 ever comes back, never 2
	 * (no wifi) or 3 (time out).
	 */
	public static void update(Context context) {
		final UpdateResponse response = testResponse;
		int status = response != null && response.hasUpdate ? STATUS_YES : STATUS_NO;
		if (updateListener != null) {
			updateListener.onUpdateReturned(status, response);
		}
		if (status == STATUS_YES && autoPopup) {
			showUpdateDialog(context, response);
		}
	}

	public static void showUpdateDialog(final Context context, final UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							dialogListener.onClick(BUTTON_UPDATE);
						}
						download(context, response);
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							dialogListener.onClick(BUTTON_NOT_NOW);
						}
					}
				}).show();
	}

	/** Fetches the package into the cache folder and reports to the download listener on the main thread. */
	private static void download(Context context, final UpdateResponse response) {
		final UmengDownloadListener listener = downloadListener;
		final File file = new File(context.getCacheDir(), "update_" + response.version + ".apk");
		final Handler main = new Handler(Looper.getMainLooper());
		if (listener != null) {
			listener.OnDownloadStart();
		}
		new Thread() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(response.path).openConnection();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					ok = true;
				} catch (Exception e) {
					file.delete();
				}
				final boolean done = ok;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.OnDownloadEnd(done ? 1 : 0, done ? file.getPath() : null);
						}
					}
				});
			}
		}.start();
	}
}
