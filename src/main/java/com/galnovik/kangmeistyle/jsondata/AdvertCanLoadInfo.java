/*
 * Plain mutable holder of two boolean flags and an int page index, exposed through getter and
 * setter pairs that add no checks and extend no base class.
 */
package com.galnovik.kangmeistyle.jsondata;

public class AdvertCanLoadInfo {
	
	private boolean is_load;
	
	/**
	 * Reads as 0 until set, because Java zero-initialises int fields.
	 */
	private int page_index;
	
	private boolean is_sel;

	public boolean isIs_sel() {
		return is_sel;
	}

	public void setIs_sel(boolean is_sel) {
		this.is_sel = is_sel;
	}

	public boolean isIs_load() {
		return is_load;
	}

	public void setIs_load(boolean is_load) {
		this.is_load = is_load;
	}

	public int getPage_index() {
		return page_index;
	}

	public void setPage_index(int page_index) {
		this.page_index = page_index;
	}
	

}
