/*
 * Feeds a list view with article rows (picture, title, content) taken from a private copy of the
 * list given to setData. Rows reuse a ViewHolder stored in the view tag; a reused row's image gets
 * the placeholder back before the new picture is loaded. Items carry no objects or ids: getItem
 * returns null and getItemId returns 0.
 */
package com.galnovik.kangmeistyle.advert;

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
import com.galnovik.kangmeistyle.jsondata.ArticleListInfo;

import java.util.ArrayList;

public class InsertAdvertAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private BtApp btApp;
	private ArrayList<ArticleListInfo.ArticleInfo> articleList;
	
	public InsertAdvertAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		btApp = BtApp.getInstance();
		articleList = new ArrayList<ArticleListInfo.ArticleInfo>();
	}
	
	/**
	 * A null list is ignored and the current rows stay. Otherwise the elements are copied into the
	 * adapter's own list, so later changes to the caller's list do not show until setData is
	 * called again.
	 */
	public void setData(ArrayList<ArticleListInfo.ArticleInfo> data) {
		if (data != null) {
			articleList.clear();
			for (int i = 0; i < data.size(); i++) {
				articleList.add(data.get(i));
			}
			notifyDataSetChanged();
		}
		
	}
	
	@Override
	public int getCount() {
		return articleList.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, and every row reports id 0, so callers must work from the
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.article_insert_advert_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_article_insert_advert_item);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_article_insert_advert_item_title);
			viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_article_insert_advert_item_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A reused row still shows the previous article's picture, so the placeholder is set
			// before the new image loads.
			restoreView(viewHolder);
		}
		setProcess(position , viewHolder);
		return convertView;
	}
	
	private void setProcess(int position, ViewHolder viewHolder) {
		ArticleListInfo.ArticleInfo articleInfo = articleList.get(position);
		btApp.new_imageLoader.displayImage(articleInfo.getPic(), viewHolder.imageView);

		// Blank fields are set to empty text explicitly; otherwise a reused row would keep the
		// previous article's text.
		if (!TextUtils.isEmpty(articleInfo.getTitle())) {
			viewHolder.tv_title.setText(articleInfo.getTitle());
		} else {
			viewHolder.tv_title.setText("");
		}
		
		if (!TextUtils.isEmpty(articleInfo.getContent())) {
			viewHolder.tv_info.setText(articleInfo.getContent());
		} else {
			viewHolder.tv_info.setText("");
		}
	}

	private void restoreView(ViewHolder viewHolder) {
		viewHolder.imageView.setBackgroundResource(R.drawable.acquiescence);
	}

	static class ViewHolder {
		ImageView imageView;
		TextView tv_title,tv_info;
	}

}
