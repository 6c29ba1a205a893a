// Stand-in for the umeng share SDK: the share platforms the app uses (WeChat chat and Moments).
package com.umeng.socialize.bean;

/**
 * Only WeChat chat and Moments are listed, where the SDK's enum has many more platforms.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE
}
