/*
 * Application that stores itself in a static field at startup and sets up the shared image loader
 * with its default configuration, which adapters reach through getInstance().
 */
package com.galnovik.kangmeistyle.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BtApp extends Application {

	private static BtApp instance;

	public ImageLoader new_imageLoader;

	public static BtApp getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new_imageLoader = ImageLoader.getInstance();
		new_imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}
}
