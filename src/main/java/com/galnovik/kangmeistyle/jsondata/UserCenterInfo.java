/*
 * Holds personal-centre data: an is_vip flag and a UserMineInfo with head image, username and
 * mobile. The username is the only value with a setter, so it can be changed in place after
 * loading.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.io.Serializable;

/**
 * 个人中心信息: is_vip 为 0 表示不是会员
 */
public class UserCenterInfo extends BaseJsonModel {

	/**
	 * Stored as an int rather than a boolean; it reads 0 when unfilled, which the comment above
	 * treats as not a member.
	 */
	private int is_vip;
	private UserMineInfo user;

	public int getIs_vip() {
		return is_vip;
	}
	public UserMineInfo getUser() {
		return user;
	}

	/**
	 * Serializable, with only String fields, so the whole object can be written as a Serializable
	 * extra or with Java serialization.
	 */
	public static class UserMineInfo implements Serializable {

		private String head_img;
		private String username;
		private String mobile;

		public String getHead_img() {
			return head_img;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getMobile() {
			return mobile;
		}
	}

}
