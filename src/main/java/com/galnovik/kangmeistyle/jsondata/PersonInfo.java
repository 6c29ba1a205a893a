/*
 * Holds the user returned at login as a nested UserInfo with an integer id and a username, both
 * read-only.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

/**
 * 登录返回的用户信息
 */
public class PersonInfo extends BaseJsonModel {

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public static class UserInfo {

		/**
		 * id reads 0 when it was never filled.
		 */
		private int id;
		private String username;

		public int getId() {
			return id;
		}
		public String getUsername() {
			return username;
		}
	}

}
