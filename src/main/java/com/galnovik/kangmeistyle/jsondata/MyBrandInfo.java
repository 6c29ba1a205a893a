/*
 * Wraps one MyBrand record with logo, account, name, introduction and agent count, all exposed
 * only through getters.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

/**
 * 我的品牌信息
 */
public class MyBrandInfo extends BaseJsonModel {

	/**
	 * Null when no brand object was filled, so callers of getBrand check it before reading fields.
	 */
	private MyBrand brand;

	public MyBrand getBrand() {
		return brand;
	}

	public static class MyBrand {

		private String logo;
		private String account;
		private String name;
		private String introduce;
		/**
		 * agent_count reads 0 when no value was filled in.
		 */
		private int agent_count;

		public String getLogo() {
			return logo;
		}
		public String getAccount() {
			return account;
		}
		public String getName() {
			return name;
		}
		public String getIntroduce() {
			return introduce;
		}
		public int getAgent_count() {
			return agent_count;
		}
	}

}
