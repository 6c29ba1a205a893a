// Stand-in for the umeng share SDK: an image to share, from a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	/** Drawable resource id, 0 when the image is a bitmap. */
	public final int resId;
	/** Bitmap, null when the image is a resource (or the bitmap failed to load). */
	public final Bitmap bitmap;

	public UMImage(Context context, int resId) {
		this.resId = resId;
		this.bitmap = null;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.resId = 0;
		this.bitmap = bitmap;
	}
}
