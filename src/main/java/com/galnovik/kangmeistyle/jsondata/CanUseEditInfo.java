/*
 * Data holder extending BaseJsonModel with two int fields and a notice string, whose accessors
 * store and return values unchanged.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

public class CanUseEditInfo extends BaseJsonModel{

	/**
	 * Unset int fields read as 0 and notice as null, so a missing value cannot be told from an
	 * explicit zero.
	 */
	private int can;
	private int is_vip;
	private String notice;
	public int getCan() {
		return can;
	}
	public void setCan(int can) {
		this.can = can;
	}
	public int getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
}
