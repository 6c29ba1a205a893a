/*
 * Response model for the article list; its items are Serializable, which lets
 * ArticleInsertAdvertActivity pass a whole item as the articleInfo extra.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可插入广告的文章列表
 */
public class ArticleListInfo extends BaseJsonModel {

	private ArrayList<ArticleInfo> list;

	public ArrayList<ArticleInfo> getList() {
		return list;
	}

	/**
	 * add_time is in seconds.
	 */
	public static class ArticleInfo implements Serializable {

		private int id;
		private String title;
		private String content;
		private String pic;
		private String url;
		/**
		 * Convert with long arithmetic; e.g. 1,500,000,000 seconds is 1,500,000,000,000 ms, far
		 * past the int range.
		 */
		private int add_time;

		public int getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		/**
		 * title alone has a setter, so a holder of an item can change it after parsing.
		 */
		public void setTitle(String title) {
			this.title = title;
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
		public int getAdd_time() {
			return add_time;
		}
	}

}
