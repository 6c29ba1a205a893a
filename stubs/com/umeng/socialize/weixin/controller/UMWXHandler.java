// Stand-in for the umeng share SDK (WeChat part): registers WeChat (or Moments, with setToCircle) as a share platform.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class UMWXHandler {
	/** Platforms whose handler has been added to the share SDK. */
	private static final Set<SHARE_MEDIA> ADDED = EnumSet.noneOf(SHARE_MEDIA.class);

	private boolean toCircle;

	/**
	 * appId and appSecret are ignored here, though the SDK uses them to register with WeChat.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
		synchronized (ADDED) {
			ADDED.add(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
		}
	}

	public static boolean isAdded(SHARE_MEDIA platform) {
		synchronized (ADDED) {
			return ADDED.contains(platform);
		}
	}
}
