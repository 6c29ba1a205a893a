/*
 * Response model for a brand page: brand carries the header data and list the brand's posts. Only
 * BrandDetailInfo is Serializable, which is why WriteProgramActivity can receive one as the
 * brand_info extra; BrandInfo cannot go into an Intent that way.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 品牌详情: 品牌信息和品牌发布的内容列表
 */
public class BrandContentInfo extends BaseJsonModel {

	private BrandInfo brand;
	private ArrayList<BrandDetailInfo> list;

	public BrandInfo getBrand() {
		return brand;
	}
	public ArrayList<BrandDetailInfo> getList() {
		return list;
	}

	/**
	 * attend is true when the user follows the brand.
	 */
	public static class BrandInfo {

		private String logo;
		private String name;
		private int attend_count;
		private String account;
		private String introduce;
		/**
		 * With no setters, every field keeps the value it was parsed with.
		 */
		private boolean attend;

		public String getLogo() {
			return logo;
		}
		public String getName() {
			return name;
		}
		public int getAttend_count() {
			return attend_count;
		}
		public String getAccount() {
			return account;
		}
		public String getIntroduce() {
			return introduce;
		}
		public boolean isAttend() {
			return attend;
		}
	}

	/**
	 * pub_time is in seconds; thumb_pic is a comma-separated list of image URLs.
	 */
	public static class BrandDetailInfo implements Serializable {

		private int id;
		private String content;
		/**
		 * Convert to milliseconds with long math, e.g. multiplying by 1000L.
		 */
		private int pub_time;
		private int view_count;
		/**
		 * WriteProgramActivity sends this text whole as pic when it is not empty.
		 */
		private String thumb_pic;

		public int getId() {
			return id;
		}
		public String getContent() {
			return content;
		}
		public int getPub_time() {
			return pub_time;
		}
		public int getView_count() {
			return view_count;
		}
		public String getThumb_pic() {
			return thumb_pic;
		}
	}

}
