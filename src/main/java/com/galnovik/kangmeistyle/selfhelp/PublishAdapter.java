/*
 * Renders the article rows of MyPublishActivity from its own copy of the list passed to setData.
 * getView inflates my_publish_item only when no row view is recycled and caches its views in a
 * ViewHolder. setProcess then fills the title, content, formatted time, status icon and picture
 * for the position.
 */
package com.galnovik.kangmeistyle.selfhelp;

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
import com.galnovik.kangmeistyle.jsondata.MyPublishInfo.PublishInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PublishAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Owned by the adapter. setData refills it, so later changes to the caller's list show only
	 * after setData runs again.
	 */
	private ArrayList<PublishInfo> publishList;
	private BtApp btApp;
	/**
	 * One formatter for all rows, using the pattern year-month-day hour:minute in the default
	 * locale and time zone.
	 */
	private SimpleDateFormat dateFormat;
	Context context;

	public PublishAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		publishList = new ArrayList<PublishInfo>();
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		btApp=BtApp.getInstance();
	}

	public void setData(ArrayList<PublishInfo> arrayList) {
		// A null list is ignored and the current rows stay. Otherwise the rows are replaced entry
		// by entry and the view is refreshed.
		if (arrayList != null) {
			publishList.clear();
			for (int i = 0; i < arrayList.size(); i++) {
				publishList.add(arrayList.get(i));
			}
			notifyDataSetChanged();
		} else {
			return;
		}
	}

	@Override
	public int getCount() {
		return publishList.size();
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
		ViewHolder viewHolder;
		// A row view is inflated only when none is offered for reuse. A reused view brings its
		// holder back through its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.my_publish_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_state=(ImageView) convertView.findViewById(R.id.iv_publish_item_state);
			viewHolder.iv_item = (ImageView) convertView.findViewById(R.id.iv_publish_item);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_publish_item_title);
			viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_publish_item_info);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_publish_item_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setProcess(position, viewHolder);
		return convertView;
	}

	private void setProcess(int position, ViewHolder viewHolder) {
		PublishInfo publishInfo=publishList.get(position);
		// Empty fields are set to an empty string explicitly, so a reused row does not keep the
		// previous item's text.
		if (!TextUtils.isEmpty(publishInfo.getTitle())) {
			viewHolder.tv_title.setText(publishInfo.getTitle());
		}else {
			viewHolder.tv_title.setText("");
		}
		if (!TextUtils.isEmpty(publishInfo.getContent())) {
			viewHolder.tv_info.setText(publishInfo.getContent());
		}else {
			viewHolder.tv_info.setText("");
		}
		// 服务端时间以秒为单位
		String adTime=dateFormat.format(publishInfo.getAdd_time()*1000L);
		// The time above is built by multiplying seconds by 1000L in long arithmetic, e.g. 90 s
		// becomes 90000 ms, and then formatting the result as epoch milliseconds.
		if (!TextUtils.isEmpty(adTime)) {
			viewHolder.tv_time.setText(adTime);
		}else {
			viewHolder.tv_time.setText("");
		}
		// Status 1, 2 and 3 pick the audit_error, audit_ing and audit_end icons. For any other
		// status the background is not set, so the view keeps whatever it had.
		switch (publishInfo.getStatus()) {
		case 1:
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_error);
			break;
		case 2:
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_ing);
			break;
		case 3:
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_end);
			break;

		default:
			break;
		}
		// The picture is requested through btApp's new_imageLoader on every bind, so a reused row
		// asks for the current item's image.
		btApp.new_imageLoader.displayImage(publishInfo.getPic(), viewHolder.iv_item);
	}

	/**
	 * Views of one row, found once when it is inflated and reused through the row's tag.
	 */
	static class ViewHolder {
		ImageView iv_state,iv_item;
		TextView tv_title, tv_info, tv_time;
	}
}
