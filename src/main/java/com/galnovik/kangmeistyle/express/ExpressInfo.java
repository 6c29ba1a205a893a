/*
 * Plain record for one stored waybill, holding number, phone, remark, company name, display time
 * and a sort timestamp, all filled through setters.
 */
package com.galnovik.kangmeistyle.express;

/**
 * 快递单号记录, 一条对应 express 表的一行 (ExpressSQL).
 * time is the text "yyyy-MM-dd  HH:mm"; timestamp is only used to sort the list and is not stored.
 */
public class ExpressInfo {

	/**
	 * Row key of the table; it has a setter but no getter here.
	 */
	private int _id;
	private String tel;
	private String num;
	private String remark;
	private String companyName;
	private String time;
	private long timestamp;

	public void set_id(int _id) {
		this._id = _id;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
