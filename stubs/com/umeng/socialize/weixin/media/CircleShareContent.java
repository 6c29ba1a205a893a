// Stand-in for the umeng share SDK (WeChat part): the content of a WeChat / Moments share.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class CircleShareContent {
	private String title;
	private String shareContent;
	private UMImage shareMedia;
	private String targetUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getShareContent() {
		return shareContent;
	}

	public UMImage getShareMedia() {
		return shareMedia;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
