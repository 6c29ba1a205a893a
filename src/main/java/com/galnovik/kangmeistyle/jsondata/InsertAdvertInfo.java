/*
 * Holds one url string, read only through getUrl, which returns null if the field was never
 * filled.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

/**
 * 插入广告后的文章地址
 */
public class InsertAdvertInfo extends BaseJsonModel {

	private String url;

	public String getUrl() {
		return url;
	}

}
