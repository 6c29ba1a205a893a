/*
 * Holds the list of published articles; each PublishInfo carries id, title, content, picture, url,
 * origin, add time and audit status, all read-only through getters.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.ArrayList;

/**
 * 我的文章列表
 */
public class MyPublishInfo extends BaseJsonModel {

	/**
	 * The getter returns this list itself rather than a copy, and it is null when no list was
	 * filled.
	 */
	private ArrayList<PublishInfo> list;

	public ArrayList<PublishInfo> getList() {
		return list;
	}

	/**
	 * add_time is in seconds; status 1, 2 and 3 are the audit states.
	 */
	public static class PublishInfo {

		private int id;
		private String title;
		private String content;
		private String pic;
		private String url;
		private String origin;
		/**
		 * As an int of seconds, this must be multiplied by 1000 before it is passed to millisecond
		 * APIs such as java.util.Date.
		 */
		private int add_time;
		/**
		 * Reads 0 when it was never filled, which lies outside the 1 to 3 range described above.
		 */
		private int status;

		public int getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getContent() {
			return content;
		}
		public String getPic() {
			return pic;
		}
		public String getUrl() {
			return url;
		}
		public String getOrigin() {
			return origin;
		}
		public int getAdd_time() {
			return add_time;
		}
		public int getStatus() {
			return status;
		}
	}

}
