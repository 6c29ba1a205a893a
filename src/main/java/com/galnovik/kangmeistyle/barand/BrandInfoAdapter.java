/*
 * Binds a list of brand content entries to list rows, each showing text, a publish time, a view
 * count and a block of up to four thumbnails. setData copies a new list into the adapter's own
 * list and refreshes. getView reuses or inflates a row and caches its child views in a ViewHolder,
 * then setProcess fills them from the entry at that position. setPic rebuilds the thumbnail block
 * on every bind, choosing a layout from the number of comma-separated URLs.
 */
package com.galnovik.kangmeistyle.barand;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BtApp;
import com.galnovik.kangmeistyle.jsondata.BrandContentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BrandInfoAdapter extends BaseAdapter {

	Context context;

	private SimpleDateFormat dateFormat;
	private LayoutInflater layoutInflater;
	private ArrayList<BrandContentInfo.BrandDetailInfo> brandList;
	private BtApp btApp;

	public BrandInfoAdapter(Context context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		brandList = new ArrayList<BrandContentInfo.BrandDetailInfo>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		btApp=BtApp.getInstance();
	}

	/**
	 * A null list is ignored and the current rows stay. Otherwise the entries are copied, so later
	 * changes to the caller's list do not reach the adapter until setData is called again.
	 */
	public void setData(ArrayList<BrandContentInfo.BrandDetailInfo> brandList) {
		if (brandList != null) {
			this.brandList.clear();
			for (int i = 0; i < brandList.size(); i++) {
				this.brandList.add(brandList.get(i));
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return brandList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater
					.inflate(R.layout.brand_info_item, null);
			// The holder is attached before its fields are filled, but it is the same object, so
			// the later assignments are still seen through getTag when the row is reused.
			convertView.setTag(holder);
			holder.rl_add_iv = (RelativeLayout) convertView
					.findViewById(R.id.rl_brand_info_item_add);
			holder.tv_info = (TextView) convertView
					.findViewById(R.id.tv_brand_info_item_info);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_brand_info_item_time);
			holder.tv_num = (TextView) convertView
					.findViewById(R.id.tv_brand_info_item_num);
		} else {
			// Recycled rows already carry their holder, so no view lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		setProcess(position, holder);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_info, tv_time, tv_num;
		RelativeLayout rl_add_iv;
	}

	private void setProcess(int position, ViewHolder holder) {
		BrandContentInfo.BrandDetailInfo b = brandList.get(position);
		if (!TextUtils.isEmpty(b.getContent())) {
			holder.tv_info.setText(b.getContent());
		} else {
			holder.tv_info.setText("");
		}
		// The publish time is in seconds. Multiplying by the long literal 1000 gives milliseconds
		// and keeps the product in long arithmetic.
		String dateString = dateFormat.format(b.getPub_time() * 1000l);
		if (!TextUtils.isEmpty(dateString)) {
			holder.tv_time.setText(dateString);
		}
		holder.tv_num.setText("浏览: " + b.getView_count() + "次");
		setPic(position, holder, b);
	}

	private void setPic(int position, ViewHolder holder,
			BrandContentInfo.BrandDetailInfo b) {
		// picString stays null for zero or one picture, and only the two-to-four branches index
		// into it.
		String[] picString = null;
		int picNum = 0;
		if (!TextUtils.isEmpty(b.getThumb_pic())) {
			// A value without a comma counts as one URL and is later passed whole to the loader.
			if (b.getThumb_pic().contains(",")) {
				picString = b.getThumb_pic().split(",");
				picNum = picString.length;
			} else {
				picNum = 1;
			}
		}
		// Views added for the entry this recycled row showed before are cleared first; otherwise
		// thumbnails would pile up.
		holder.rl_add_iv.removeAllViews();
		if (picNum <= 1) {
			holder.rl_add_iv.setVisibility(View.VISIBLE);
			View v = layoutInflater.inflate(R.layout.iv_one, null);
			ImageView iv_one = (ImageView) v.findViewById(R.id.iv_one);
			// With no thumbnail (picNum 0), the single slot shows a default drawable and nothing
			// is loaded.
			if (picNum == 1) {
				btApp.new_imageLoader.displayImage(b.getThumb_pic(), iv_one);
			} else {
				iv_one.setBackgroundResource(R.drawable.acquiescence);
			}
			holder.rl_add_iv.addView(v);
		} else if (picNum == 2) {
			holder.rl_add_iv.setVisibility(View.VISIBLE);
			View v = layoutInflater.inflate(R.layout.iv_two, null);
			ImageView iv_one = (ImageView) v.findViewById(R.id.iv_one);
			ImageView iv_two = (ImageView) v.findViewById(R.id.iv_two);
			btApp.new_imageLoader.displayImage(picString[0], iv_one);
			btApp.new_imageLoader.displayImage(picString[1], iv_two);
			holder.rl_add_iv.addView(v);
		} else if (picNum == 3) {
			holder.rl_add_iv.setVisibility(View.VISIBLE);
			View v = layoutInflater.inflate(R.layout.iv_three, null);
			ImageView iv_one = (ImageView) v.findViewById(R.id.iv_one);
			ImageView iv_two = (ImageView) v.findViewById(R.id.iv_two);
			ImageView iv_three = (ImageView) v.findViewById(R.id.iv_three);
			btApp.new_imageLoader.displayImage(picString[0], iv_one);
			btApp.new_imageLoader.displayImage(picString[1], iv_two);
			btApp.new_imageLoader.displayImage(picString[2], iv_three);
			holder.rl_add_iv.addView(v);
		} else if (picNum >= 4) {
			holder.rl_add_iv.setVisibility(View.VISIBLE);
			View v = layoutInflater.inflate(R.layout.iv_four, null);
			ImageView iv_one = (ImageView) v.findViewById(R.id.iv_one);
			ImageView iv_two = (ImageView) v.findViewById(R.id.iv_two);
			ImageView iv_three = (ImageView) v.findViewById(R.id.iv_three);
			ImageView iv_four = (ImageView) v.findViewById(R.id.iv_four);
			btApp.new_imageLoader.displayImage(picString[0], iv_one);
			btApp.new_imageLoader.displayImage(picString[1], iv_two);
			btApp.new_imageLoader.displayImage(picString[2], iv_three);
			btApp.new_imageLoader.displayImage(picString[3], iv_four);
			holder.rl_add_iv.addView(v);
		}
	}

}
