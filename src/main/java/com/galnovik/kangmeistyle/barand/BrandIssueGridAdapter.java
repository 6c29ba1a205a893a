/*
 * Supplies one image cell per URL in the array given to the constructor, loading each through the
 * app's shared image loader. The array must be non-null, because getCount reads its length.
 */
package com.galnovik.kangmeistyle.barand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BtApp;

public class BrandIssueGridAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater layoutInflater;
	private BtApp btApp;
	private String[] picString;

	public BrandIssueGridAdapter(Context context, String[] picString) {
		this.context = context;
		this.picString = picString;
		btApp = BtApp.getInstance();
		this.layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return picString.length;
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

		// A new cell is inflated on every call; convertView is not reused.
		View v = layoutInflater.inflate(
				R.layout.grid_iv, null);
		ImageView iv_item = (ImageView) v
				.findViewById(R.id.grid_item_image);
		btApp.new_imageLoader.displayImage(picString[position], iv_item);
		return v;
	}
}
