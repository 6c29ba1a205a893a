/*
 * Builds the rows of the brand list, each showing a brand's logo, name, introduction, follower
 * count and listing date. setData copies the given list into the adapter's own list and refreshes,
 * so callers pass the full list each time. getView reuses recycled rows through a ViewHolder kept
 * in the row's tag, clearing old text before setProcess binds the brand at that position.
 */
package com.galnovik.kangmeistyle.barand;

import android.annotation.SuppressLint;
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
import com.galnovik.kangmeistyle.jsondata.MoreBrandListInfo;
import com.galnovik.kangmeistyle.jsondata.MoreBrandListInfo.MoreBrandInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BrandListAdapter extends BaseAdapter {
	static class ViewHolder {
		private ImageView iv_brand;
		private TextView tv_brand_name;
		private TextView tv_brand_info;
		private TextView tv_brand_num;
		private TextView tv_brand_time;
	}

	private LayoutInflater layoutInflater;
	private ArrayList<MoreBrandInfo> moreBrandList;
	private BtApp btApp;
	/**
	 * One year-month-day formatter shared by all rows; it formats in the device's default time
	 * zone.
	 */
	private SimpleDateFormat dateFormat;

	public BrandListAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		moreBrandList = new ArrayList<MoreBrandListInfo.MoreBrandInfo>();
		btApp = BtApp.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * A null argument is ignored and leaves the current rows in place; an empty list clears all
	 * rows.
	 */
	public void setData(ArrayList<MoreBrandInfo> moreBrandList2) {
		if (moreBrandList2 != null) {
			moreBrandList.clear();
			for (int i = 0; i < moreBrandList2.size(); i++) {
				moreBrandList.add(moreBrandList2.get(i));
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return moreBrandList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.brand_list_other_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_brand = (ImageView) convertView
					.findViewById(R.id.iv_brand_list_other_item);
			viewHolder.tv_brand_name = (TextView) convertView
					.findViewById(R.id.tv_brand_list_other_item_name);
			viewHolder.tv_brand_info = (TextView) convertView
					.findViewById(R.id.tv_brand_list_other_item_info);
			viewHolder.tv_brand_num = (TextView) convertView
					.findViewById(R.id.tv_brand_list_other_item_num);
			viewHolder.tv_brand_time = (TextView) convertView
					.findViewById(R.id.tv_brand_list_other_item_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// The text fields must be cleared on reuse because setProcess skips an empty name or
			// introduction, which would otherwise leave a previous brand's text showing.
			restoreView(viewHolder);
		}
		setProcess(position, viewHolder);
		return convertView;
	}

	private void restoreView(ViewHolder viewHolder) {
		viewHolder.tv_brand_info.setText("");
		viewHolder.tv_brand_name.setText("");
		viewHolder.tv_brand_num.setText("");
		viewHolder.tv_brand_time.setText("");
	}

	private void setProcess(int position, ViewHolder viewHolder) {
		MoreBrandInfo moreBrandInfo = moreBrandList.get(position);
		// The logo comes through the app-wide image loader held by BtApp, which sets the recycled
		// row's image to this brand's logo.
		btApp.new_imageLoader.displayImage(moreBrandInfo.getThumb_logo(),
				viewHolder.iv_brand);
		if (!TextUtils.isEmpty(moreBrandInfo.getName())) {
			viewHolder.tv_brand_name.setText(moreBrandInfo.getName());
		}
		if (!TextUtils.isEmpty(moreBrandInfo.getIntroduce())) {
			viewHolder.tv_brand_info.setText(moreBrandInfo.getIntroduce());
		}

		// The follower count is shown as a number followed by a fixed suffix.
		viewHolder.tv_brand_num.setText(moreBrandInfo.getAttend_count() + "人关注");
		// examin_time is taken as seconds and multiplied by 1000L into milliseconds; the long
		// literal keeps the product from overflowing int. Example: 1500000000 seconds becomes
		// 1500000000000 ms before formatting.
		String time = dateFormat.format(moreBrandInfo.getExamin_time() * 1000L);
		viewHolder.tv_brand_time.setText(time + "上架");
	}

}
