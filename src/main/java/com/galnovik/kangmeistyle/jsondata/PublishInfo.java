/*
 * Data holder extending BaseJsonModel whose only field is a list of PublishItemInfo entries. Each
 * entry carries string times, text and picture paths plus int id, flag, type and user values, all
 * through getters and setters that add no checks.
 */
package com.galnovik.kangmeistyle.jsondata;

import com.galnovik.toolkit.json.BaseJsonModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯发布实体类
 *
 */
public class PublishInfo extends BaseJsonModel {
	
	/**
	 * Null until setList is called; getList hands back this same list rather than a copy.
	 */
	private ArrayList<PublishItemInfo> list;

	public ArrayList<PublishItemInfo> getList() {
		return list;
	}

	public void setList(ArrayList<PublishItemInfo> list) {
		this.list = list;
	}
	
	/**
	 * Non-static inner class implementing Serializable: writing an entry also writes its hidden
	 * reference to the enclosing PublishInfo, so that outer object must be serializable too or
	 * writing throws NotSerializableException.
	 */
	public class PublishItemInfo implements Serializable{
		
		/**
		 * Time values are kept as strings, so any parsing or ordering is left to callers.
		 */
		private String add_time;
		private String content;
		private String examin_time;
		/**
		 * Int fields read as 0 when never set, which callers cannot tell apart from an explicit 0.
		 */
		private int id;
		private int is_pub;
		private String mark;
		private String pic;
		private String pub_time;
		private int pub_type;
		private int uid;
		
		/**
		 * Held separately from pic with its own accessors; both are plain strings with no link
		 * between them.
		 */
		private String thumb_pic;
		
		public String getThumb_pic() {
			return thumb_pic;
		}
		public void setThumb_pic(String thumb_pic) {
			this.thumb_pic = thumb_pic;
		}
		public String getAdd_time() {
			return add_time;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getExamin_time() {
			return examin_time;
		}
		public void setExamin_time(String examin_time) {
			this.examin_time = examin_time;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getIs_pub() {
			return is_pub;
		}
		public void setIs_pub(int is_pub) {
			this.is_pub = is_pub;
		}
		public String getMark() {
			return mark;
		}
		public void setMark(String mark) {
			this.mark = mark;
		}
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public String getPub_time() {
			return pub_time;
		}
		public void setPub_time(String pub_time) {
			this.pub_time = pub_time;
		}
		public int getPub_type() {
			return pub_type;
		}
		public void setPub_type(int pub_type) {
			this.pub_type = pub_type;
		}
		public int getUid() {
			return uid;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}
		
		
	}

}
