// Stand-in for the umeng update SDK: follows the download of a new version (end result 1 done, 0 failed).
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
