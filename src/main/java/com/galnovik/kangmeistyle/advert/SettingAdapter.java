/*
 * Feeds the ad settings list, showing each ad's review status, title, detail, link and picture
 * from a private copy of the list given to setData. Only ads with status 3 show the default
 * control. Those with is_default 1 get a "set default" button, and those with is_default 2 get a
 * plain "default" label. Tapping the button sends that ad's id as a string to setChange on the
 * context, which must therefore be a SettingAdvertActivity. Rows reuse a ViewHolder kept in the
 * view tag.
 */
package com.galnovik.kangmeistyle.advert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BtApp;
import com.galnovik.kangmeistyle.jsondata.AdvertListInfo;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<AdvertListInfo.AdvertInfo> advertList;
	private Resources resources;
	private BtApp btApp;
	/**
	 * Kept so MyOnClickListener can reach the owning activity.
	 */
	Context context;
	
	public SettingAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		advertList = new ArrayList<AdvertListInfo.AdvertInfo>();
		resources = context.getResources();
		btApp = BtApp.getInstance();
		this.context = context;
	}
	
	/**
	 * A null list is ignored; otherwise the items are copied, so later changes to the caller's
	 * list need another setData call.
	 */
	public void setData(ArrayList<AdvertListInfo.AdvertInfo> adList) {
		if (adList != null) {
			advertList.clear();
			for (int i = 0; i < adList.size(); i++) {
				advertList.add(adList.get(i));
			}
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return advertList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position; getItem returns null, so callers index the data themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.setting_advert_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_setting_advert_state);
			viewHolder.iv_advert = (ImageView) convertView.findViewById(R.id.iv_setting_advert);
			viewHolder.tv_deault = (TextView) convertView.findViewById(R.id.tv_setting_advert_deault);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_setting_advert_title);
			viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_setting_advert_info);
			viewHolder.tv_url = (TextView) convertView.findViewById(R.id.tv_setting_advert_url);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setProcess(position , viewHolder);
		return convertView;
	}
	
	
	/**
	 * 设置数据
	 * */
	private void setProcess(int position,ViewHolder viewHolder) {
		AdvertListInfo.AdvertInfo advertInfo = advertList.get(position);
		
		// A status other than 1, 2 or 3 matches no case, so a reused row keeps its previous icon
		// and default-control visibility.
		switch (advertInfo.getStatus()) {
		case 1: // 审核失败
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_error);
			viewHolder.tv_deault.setVisibility(View.INVISIBLE);
			break;
		case 2:// 审核中
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_ing);
			viewHolder.tv_deault.setVisibility(View.INVISIBLE);
			break;
		case 3:
			viewHolder.iv_state.setBackgroundResource(R.drawable.audit_end);
			viewHolder.tv_deault.setVisibility(View.VISIBLE);
			break;
		}
		
		// Each blank text field is cleared explicitly so a reused row cannot keep another ad's
		// text.
		if (!TextUtils.isEmpty(advertInfo.getTitle())) {
			viewHolder.tv_title.setText(advertInfo.getTitle());
		} else {
			viewHolder.tv_title.setText("");
		}
		
		if (!TextUtils.isEmpty(advertInfo.getDetail())) {
			viewHolder.tv_info.setText(advertInfo.getDetail());
		} else {
			viewHolder.tv_info.setText("");
		}
		
		if (!TextUtils.isEmpty(advertInfo.getUrl())) {
			viewHolder.tv_url.setText(advertInfo.getUrl());
		} else {
			viewHolder.tv_url.setText("");
		}
		btApp.new_imageLoader.displayImage(advertInfo.getPic(), viewHolder.iv_advert);
		
		// Status 3 with is_default 1 gets a clickable "set default" button. Any other is_default
		// value with status 3 leaves the control as the reused row had it.
		if (advertInfo.getStatus() == 3 && advertInfo.getIs_default() == 1) {
			Drawable drawable= resources.getDrawable(R.drawable.setting_advert_normal);
			viewHolder.tv_deault.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			viewHolder.tv_deault.setText("设置默认");
			// A new listener is bound each time the row is shown, so it carries the current
			// position, not the one from when the view was created.
			viewHolder.tv_deault.setOnClickListener(new MyOnClickListener(position));
		}else if (advertInfo.getStatus() == 3 && advertInfo.getIs_default() == 2) {
			Drawable drawable= resources.getDrawable(R.drawable.setting_advert_default);
			viewHolder.tv_deault.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			viewHolder.tv_deault.setText("默认广告");
			// 复用的条目可能还带着其他位置的点击事件
			viewHolder.tv_deault.setOnClickListener(null);
			
		}
		
		
	}
	
	/**
	 * Captures a row position at bind time and reads that ad's id from advertList only when
	 * tapped. A setData call between bind and tap therefore changes which ad the position refers
	 * to.
	 */
	public class MyOnClickListener implements View.OnClickListener{
		int position;
		public MyOnClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			((SettingAdvertActivity)context).setChange(advertList.get(position).getId()+"");
		}
	}

	static class ViewHolder{
		ImageView iv_advert,iv_state;
		TextView tv_title,tv_info,tv_url,tv_deault;
	}
}
