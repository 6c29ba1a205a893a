/*
 * Response model holding the user's adverts under ad; each AdvertInfo is Serializable, so a whole
 * advert can be put into an Intent extra.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的广告列表
 */
public class AdvertListInfo extends BaseJsonModel {

	private ArrayList<AdvertInfo> ad;

	public ArrayList<AdvertInfo> getAd() {
		return ad;
	}

	/**
	 * status 3 is an approved advert; is_default 2 marks the default advert.
	 */
	public static class AdvertInfo implements Serializable {

		private int id;
		private String title;
		private String detail;
		private String url;
		private String pic;
		private int status;
		private int is_default;

		public int getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getDetail() {
			return detail;
		}
		public String getUrl() {
			return url;
		}
		public String getPic() {
			return pic;
		}
		/**
		 * pic is the only field with a setter, so it alone can be replaced after parsing; the rest
		 * keep the parsed values.
		 */
		public void setPic(String pic) {
			this.pic = pic;
		}
		public int getStatus() {
			return status;
		}
		public int getIs_default() {
			return is_default;
		}
	}

}
