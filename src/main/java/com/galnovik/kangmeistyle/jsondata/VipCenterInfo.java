/*
 * Holds the member-centre data: a list of VipInfo packages, a UserInfo with head image, username
 * and mobile, and an advert picture string. Every value is read through getters, and neither
 * nested class has setters.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.util.ArrayList;

/**
 * 会员中心信息: 会员套餐列表, 用户信息和广告图
 */
public class VipCenterInfo extends BaseJsonModel {

	/**
	 * Returned without copying, and null when no packages were filled.
	 */
	private ArrayList<VipInfo> vipInfo;
	private UserInfo user;
	private String ad_pic;

	public ArrayList<VipInfo> getVipInfo() {
		return vipInfo;
	}
	public UserInfo getUser() {
		return user;
	}
	public String getAd_pic() {
		return ad_pic;
	}

	/**
	 * It has the same three fields as UserCenterInfo.UserMineInfo, but it is a separate class and
	 * is not Serializable.
	 */
	public static class UserInfo {

		private String head_img;
		private String username;
		private String mobile;

		public String getHead_img() {
			return head_img;
		}
		public String getUsername() {
			return username;
		}
		public String getMobile() {
			return mobile;
		}
	}

	/**
	 * end_time is the end date in seconds, kept as the string received.
	 */
	public static class VipInfo {

		private int id;
		private String title;
		private String detail;
		/**
		 * As a float, amounts such as 0.1 are not held exactly, so the value should be formatted
		 * before display.
		 */
		private float cash;
		/**
		 * It must be parsed, for example with Long.parseLong, before any date arithmetic; a null
		 * or empty value makes that parse throw.
		 */
		private String end_time;

		public int getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getDetail() {
			return detail;
		}
		public float getCash() {
			return cash;
		}
		public String getend_time() {
			return end_time;
		}
	}

}
