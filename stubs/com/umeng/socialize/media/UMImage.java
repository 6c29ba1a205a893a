// Stand-in for the umeng share SDK: an image to share, from a drawable resource or a picture URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	/** Drawable resource id, 0 when the image is a URL. */
	public final int resId;
	/** Picture URL (the SDK fetches it when sharing), null when the image is a resource. */
	public final String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resId = 0;
		this.url = url;
	}
}
