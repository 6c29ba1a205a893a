/*
 * Removes files from cache or photo directories while leaving every directory in place. Each
 * public method picks a directory and passes it to the same recursive helper.
 */
package com.galnovik.kangmeistyle.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清理缓存：删除各目录下的文件，目录本身留着
 */
public class DataCleanManager {

	/**
	 * 清除本应用内部缓存(/data/data/包名/cache)
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 清除外部缓存(/mnt/sdcard/Android/data/包名/cache)，没有SD卡时不做
	 */
	public static void cleanExternalCache(Context context) {
		// External storage is touched only when it is mounted; getExternalCacheDir can still
		// return null, which the helper treats as nothing to do.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	/**
	 * 清除应用保存的图片目录(SD_PATH + ConstantInfo.APP_PATH_PHOTO)
	 */
	public static void cleanExternalPhoto(Context context, File directory) {
		// Clears whatever directory the caller passes, under the same rules as the cache methods.
		deleteFilesByDirectory(directory);
	}

	/**
	 * 删除目录下的所有文件，子目录里的也删，目录保留
	 */
	private static void deleteFilesByDirectory(File directory) {
		// A null or non-directory argument returns without deleting anything.
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		// listFiles returns null on an I/O error, which also ends the call without deleting
		// anything.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Subdirectories are emptied recursively but not removed, and the result of delete is
			// not checked, so a file that cannot be removed stays without any error.
			if (file.isDirectory()) {
				deleteFilesByDirectory(file);
			} else {
				file.delete();
			}
		}
	}
}
