// Stand-in for the umeng share SDK: the share service; keeps the set content and records each successful share in SHARED.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {
	/** Share succeeded. */
	public static final int CODE_OK = 200;
	/** The platform has no handler added to the SDK. */
	public static final int CODE_NO_PLATFORM = 40000;

	/** One share that went out. */
	public static class Share {
		public final SHARE_MEDIA platform;
		public final String title;
		public final String text;
		public final String targetUrl;
		public final UMImage image;

		Share(SHARE_MEDIA platform, CircleShareContent content) {
			this.platform = platform;
			this.title = content == null ? null : content.getTitle();
			this.text = content == null ? null : content.getShareContent();
			this.targetUrl = content == null ? null : content.getTargetUrl();
			this.image = content == null ? null : content.getShareMedia();
		}
	}

	/** Test reader: every successful share, oldest first. */
	public static final List<Share> SHARED = Collections.synchronizedList(new ArrayList<Share>());

	private final SocializeEntity entity;
	private CircleShareContent shareMedia;

	UMSocialService(String descriptor) {
		this.entity = new SocializeEntity(descriptor);
	}

	public void setShareMedia(CircleShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	/**
	 * The SDK hands the content to the WeChat client and reports once the user returns. This stub
	 * finishes at once instead: it reports 200 if the platform's handler was added and 40000 if
	 * not, and it records successes in SHARED.
	 */
	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
		}
		int code = UMWXHandler.isAdded(platform) ? CODE_OK : CODE_NO_PLATFORM;
		if (code == CODE_OK) {
			SHARED.add(new Share(platform, shareMedia));
		}
		if (listener != null) {
			listener.onComplete(platform, code, entity);
		}
	}
}
