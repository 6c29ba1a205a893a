// Stand-in for the umeng share SDK: an image to share, from a drawable resource, a bitmap or a picture URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	/** Drawable resource id, 0 when the image is a bitmap. */
	public final int resId;
	/** Bitmap, null when the image is a resource or a URL (or the bitmap failed to load). */
	public final Bitmap bitmap;
	/** Picture URL (the SDK fetches it when sharing), null otherwise. */
	public final String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
		this.bitmap = null;
		this.url = null;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.resId = 0;
		this.bitmap = bitmap;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resId = 0;
		this.bitmap = null;
		this.url = url;
	}
}
