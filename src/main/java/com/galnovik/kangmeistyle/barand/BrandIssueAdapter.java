/*
 * Binds brand update entries to list rows showing a logo, name, follower count, text, publish time
 * and a grid of thumbnails. setData copies a new list in and refreshes. getView inflates or reuses
 * a row with a cached ViewHolder, and setProcess fills it. The column count for every thumbnail
 * grid is fixed at construction, and each bind gives the row's grid a fresh BrandIssueGridAdapter
 * over that entry's URLs.
 */
package com.galnovik.kangmeistyle.barand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BtApp;
import com.galnovik.kangmeistyle.jsondata.BrandIssueListInfo;
import com.galnovik.kangmeistyle.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BrandIssueAdapter extends BaseAdapter {

	Context context;

	private SimpleDateFormat dateFormat;
	private LayoutInflater layoutInflater;
	private int num;
	private ArrayList<BrandIssueListInfo.BrandIssueInfo> brandIssueList;
	private BtApp btApp;

	/**
	 * num is the column count applied to every row's thumbnail grid.
	 */
	public BrandIssueAdapter(Context context, int num) {
		this.context = context;
		this.num = num;
		this.layoutInflater = LayoutInflater.from(context);
		brandIssueList = new ArrayList<BrandIssueListInfo.BrandIssueInfo>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		btApp = BtApp.getInstance();
	}

	/**
	 * Null is ignored. Otherwise the entries are copied, so the caller may change its list
	 * afterwards without affecting the rows.
	 */
	public void setData(ArrayList<BrandIssueListInfo.BrandIssueInfo> brandList) {
		if (brandList != null) {
			this.brandIssueList.clear();
			for (int i = 0; i < brandList.size(); i++) {
				this.brandIssueList.add(brandList.get(i));
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return brandIssueList.size();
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
			convertView = layoutInflater.inflate(R.layout.brand_list_item, null);
			holder.ll_brand_list_item = (LinearLayout) convertView
					.findViewById(R.id.ll_brand_list_item);
			holder.iv_brand_issue_icon = (ImageView) convertView
					.findViewById(R.id.iv_brand_issue_icon);
			holder.tv_brand_list_item_name = (TextView) convertView
					.findViewById(R.id.tv_brand_list_item_name);
			holder.tv_brand_list_item_attention_num = (TextView) convertView
					.findViewById(R.id.tv_brand_list_item_attention_num);
			holder.tv_brand_list_item_info = (TextView) convertView
					.findViewById(R.id.tv_brand_list_item_info);
			holder.tv_brand_list_item_time = (TextView) convertView
					.findViewById(R.id.tv_brand_list_item_time);
			holder.gv_brand_list_item = (NoScrollGridView) convertView
					.findViewById(R.id.gv_brand_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setProcess(position, holder);
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll_brand_list_item;
		TextView tv_brand_list_item_name, tv_brand_list_item_attention_num,
				tv_brand_list_item_info, tv_brand_list_item_time;
		NoScrollGridView gv_brand_list_item;
		ImageView iv_brand_issue_icon;
	}

	private void setProcess(int position, ViewHolder holder) {
		BrandIssueListInfo.BrandIssueInfo b = brandIssueList.get(position);

		// The logo is requested on every bind, so a recycled row gets the current entry's image.
		btApp.new_imageLoader.displayImage(b.getThumb_logo(),
				holder.iv_brand_issue_icon);
		if (!TextUtils.isEmpty(b.getName())) {
			holder.tv_brand_list_item_name.setText(b.getName());
		} else {
			holder.tv_brand_list_item_name.setText("");
		}
		holder.tv_brand_list_item_attention_num.setText(b.getAttend_count()
				+ "人关注");
		if (!TextUtils.isEmpty(b.getContent())) {
			holder.tv_brand_list_item_info.setText(b.getContent());
		} else {
			holder.tv_brand_list_item_info.setText("");
		}
		// A publish time of 0 is treated as unknown and leaves the time text empty instead of
		// showing the epoch date.
		String date = dateFormat.format(b.getPub_time() * 1000l);
		if (b.getPub_time() != 0) {
			holder.tv_brand_list_item_time.setText(date);
		} else {
			holder.tv_brand_list_item_time.setText("");
		}
		// A value without commas becomes a one-element array; an empty or null value leaves
		// picString null.
		String[] picString = null;
		if (!TextUtils.isEmpty(b.getThumb_pic())) {
			if (b.getThumb_pic().contains(",")) {
				picString = b.getThumb_pic().split(",");
			} else {
				picString = new String[] { b.getThumb_pic() };
			}
		}
		holder.gv_brand_list_item.setNumColumns(num);

		// A new grid adapter is built on every bind. Setting null in the else branch clears
		// thumbnails left from the entry this recycled row showed before.
		if (picString != null) {
			BrandIssueGridAdapter gAdapter = new BrandIssueGridAdapter(context,
					picString);
			holder.gv_brand_list_item
					.setSelector(new ColorDrawable(Color.TRANSPARENT));
			holder.gv_brand_list_item.setAdapter(gAdapter);
		} else {
			holder.gv_brand_list_item.setAdapter(null);
		}

		// The grid is made inert so that its cells do not react to presses themselves.
		holder.gv_brand_list_item.setClickable(false);
		holder.gv_brand_list_item.setEnabled(false);
		holder.gv_brand_list_item.setPressed(false);

	}

}
