/*
 * List adapter for stored waybill records. setData copies the given list into the adapter's own,
 * and each row shows number, remark and time plus a trace button that opens
 * ExpressAboutWebActivity for that row's number. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.galnovik.kangmeistyle.express;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.sqlite.ExpressSQL;

import java.util.ArrayList;

/**
 * @ClassName ExpressAdapter
 * @Description 快递单号列表的适配器：单号、备注、时间，点“跟踪”打开快递详情页
 */
public class ExpressAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * The adapter's own copy; changes to the caller's list show only after the next setData.
	 */
	private ArrayList<ExpressInfo> list = new ArrayList<ExpressInfo>();

	public ExpressAdapter(Context context, ExpressSQL expressSQL) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<ExpressInfo> list) {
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
		// The position doubles as the id, so ids change whenever setData reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating against the parent without attaching keeps the item layout's params and lets
		// the ListView add the row itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.express_num_list_item, parent, false);
			holder = new ViewHolder();
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_express_item_num);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_express_item_remark);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_express_item_time);
			holder.tv_trace = (TextView) convertView.findViewById(R.id.tv_express_item_trace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ExpressInfo info = list.get(position);
		holder.tv_num.setText(info.getNum());
		holder.tv_remark.setText("备注:" + info.getRemark());
		holder.tv_time.setText(info.getTime());
		// 跟踪
		holder.tv_trace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// info is final and captured on each bind, so a recycled row opens the number it
				// now shows, not the one it showed before.
				Intent mIntent = new Intent(context, ExpressAboutWebActivity.class);
				mIntent.putExtra("express_num", info.getNum());
				context.startActivity(mIntent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_num;
		TextView tv_remark;
		TextView tv_time;
		TextView tv_trace;
	}
}
