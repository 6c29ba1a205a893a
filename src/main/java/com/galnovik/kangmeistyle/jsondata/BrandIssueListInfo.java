/*
 * Response model for the feed of followed brands: list holds one entry per post, with the brand's
 * name, logo and follower count next to the post's content, and brand_status gives the user's own
 * brand state alongside it.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.ArrayList;

/**
 * 我关注的品牌动态列表; brand_status 3 表示已有自己的品牌
 */
public class BrandIssueListInfo extends BaseJsonModel {

	private ArrayList<BrandIssueInfo> list;
	private int brand_status;

	public ArrayList<BrandIssueInfo> getList() {
		return list;
	}
	public int getBrand_status() {
		return brand_status;
	}

	/**
	 * pub_time is in seconds; thumb_pic is a comma-separated list of image URLs.
	 */
	public static class BrandIssueInfo {

		private int id;
		private String thumb_logo;
		private String name;
		private int attend_count;
		private String content;
		private int pub_time;
		/**
		 * e.g. "a.jpg,b.jpg" holds two addresses; split on commas to get a single picture.
		 */
		private String thumb_pic;

		public int getId() {
			return id;
		}
		public String getThumb_logo() {
			return thumb_logo;
		}
		public String getName() {
			return name;
		}
		public int getAttend_count() {
			return attend_count;
		}
		public String getContent() {
			return content;
		}
		public int getPub_time() {
			return pub_time;
		}
		public String getThumb_pic() {
			return thumb_pic;
		}
	}

}
