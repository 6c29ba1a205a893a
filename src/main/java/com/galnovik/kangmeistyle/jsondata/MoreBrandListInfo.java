/*
 * Holds the brand list as MoreBrandInfo entries, each with an id, logo, name, introduction, attend
 * count and examin_time. Neither class has setters, so every value is read through getters once
 * the fields are filled.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.ArrayList;

/**
 * 更多品牌列表
 */
public class MoreBrandListInfo extends BaseJsonModel {

	/**
	 * getBrand returns this same list object, so a caller that adds or removes entries changes the
	 * model; it is null when nothing filled it.
	 */
	private ArrayList<MoreBrandInfo> brand;

	public ArrayList<MoreBrandInfo> getBrand() {
		return brand;
	}

	/**
	 * examin_time is in seconds.
	 */
	public static class MoreBrandInfo {

		/**
		 * Int fields that were never filled read as 0 and String fields as null.
		 */
		private int id;
		private String thumb_logo;
		private String name;
		private String introduce;
		private int attend_count;
		private int examin_time;

		public int getId() {
			return id;
		}
		public String getThumb_logo() {
			return thumb_logo;
		}
		public String getName() {
			return name;
		}
		public String getIntroduce() {
			return introduce;
		}
		public int getAttend_count() {
			return attend_count;
		}
		public int getExamin_time() {
			return examin_time;
		}
	}

}
