/*
 * Data holder extending BaseJsonModel that wraps a list of AdvertInfo entries, each pairing a
 * picture string with an int value.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.ArrayList;

public class HomeAdvertInfo extends BaseJsonModel{

	/**
	 * Null until setAd is called; getAd returns this same list, so callers' changes alter this
	 * object.
	 */
	private ArrayList<AdvertInfo> ad;

	public ArrayList<AdvertInfo> getAd() {
		return ad;
	}

	public void setAd(ArrayList<AdvertInfo> ad) {
		this.ad = ad;
	}
	
	/**
	 * Non-static inner class, so each instance is tied to an enclosing HomeAdvertInfo.
	 */
	public class AdvertInfo{
		
		private String pic;
		
		private int url;
		
		public String getPic() {
			return pic;
		}
		
		public void setPic(String pic) {
			this.pic = pic;
		}
		
		public int getUrl() {
			return url;
		}
		
		public void setUrl(int url) {
			this.url = url;
		}
		
	}
	
}
