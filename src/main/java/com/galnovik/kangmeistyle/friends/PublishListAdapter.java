/*
 * Adapter that keeps its own copy of plan items and shows each as content, time and first picture,
 * with empty text for missing fields. Pictures go through the application's shared image loader,
 * so BtApp.onCreate must have run before the adapter is built.
 */
package com.galnovik.kangmeistyle.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BtApp;
import com.galnovik.kangmeistyle.jsondata.PublishInfo;

import java.util.ArrayList;

/**
 * 方案列表的适配器：每行显示方案的内容、时间和图片。自己保存一份列表。
 */
public class PublishListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<PublishInfo.PublishItemInfo> list = new ArrayList<PublishInfo.PublishItemInfo>();
	/**
	 * Taken once in the constructor, so BtApp must already be created.
	 */
	private BtApp btApp;

	public PublishListAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		btApp = BtApp.getInstance();
	}

	/**
	 * @param type
	 *            ConstantInfo.PUBLISH_HISTORY 规划历史, ConstantInfo.PUBLISH_PROJECT 我的方案; 两种的行显示方式相同
	 */
	public void setData(ArrayList<PublishInfo.PublishItemInfo> list, int type) {
		// The adapter's list is cleared first, so earlier items never remain after setData.
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root layout params of the item layout are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.publish_list_item, null);
			holder = new ViewHolder();
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_publish_item);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_publish_item_info);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_publish_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PublishInfo.PublishItemInfo info = list.get(position);
		// Null or empty content and time both show as empty text.
		holder.tv_info.setText(TextUtils.isEmpty(info.getContent()) ? "" : info.getContent());
		holder.tv_time.setText(TextUtils.isEmpty(info.getPub_time()) ? "" : info.getPub_time());
		// thumb_pic是逗号分隔的图片地址，行里显示第一张；没有图片时清空
		String pic = TextUtils.isEmpty(info.getThumb_pic()) ? "" : info.getThumb_pic().split(",")[0];
		// e.g. thumb_pic "a.jpg,b.jpg" shows a.jpg, and a value without a comma is used whole.
		btApp.new_imageLoader.displayImage(pic, holder.iv_item);
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class ViewHolder {
		ImageView iv_item;
		TextView tv_info, tv_time;
	}
}
