/*
 * Turns a list of fat-scale record items into rows of a list view. setContent supplies the list,
 * getCount reports its size, and getView inflates or reuses a row layout, caching its text views
 * in a ViewHolder tag before filling them from the item at the given position.
 */
package com.privilio.loveingrechingdoor.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.FatScaleRecordBean;

import java.util.List;

public class FatScaleRecordAdapter extends BaseAdapter {
	private List<?> list;
	private final Context context;
	/**
	 * Last size read from the list; it stays 0 until a list has been set.
	 */
	private int size;
	
	public FatScaleRecordAdapter(Context context) {
		this.context = context;
	}
	
	public void setContent(List<?> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		if (list != null) {
			size = list.size();
		}
		return size;
	}


	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids follow list order rather than the records
		// themselves.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its views; a recycled row reads the holder back
		// from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_fat_scale_record, null);
			holder = new ViewHolder();
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.weight_tv = (TextView) convertView.findViewById(R.id.weight_tv);
			holder.pbf_tv = (TextView) convertView.findViewById(R.id.pbf_tv);
			holder.bone_tv = (TextView) convertView.findViewById(R.id.bone_tv);
			holder.water_tv = (TextView) convertView.findViewById(R.id.water_tv);
			holder.muscle_tv = (TextView) convertView.findViewById(R.id.muscle_tv);
			holder.measurement_date_tv = (TextView) convertView.findViewById(R.id.measurement_date_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every list element must be a FatScaleRecordItemBean, or this cast throws
		// ClassCastException.
		FatScaleRecordBean.FatScaleRecordItemBean itemBean = (FatScaleRecordBean.FatScaleRecordItemBean) list.get(position);
		
		holder.date_tv.setText(itemBean.getDate());
		holder.weight_tv.setText(itemBean.getWeight());
		// Each body metric gets a fixed text label in front of its value.
		holder.pbf_tv.setText("脂肪率"+itemBean.getPbf());
		holder.bone_tv.setText("骨骼量"+itemBean.getBone());
		holder.water_tv.setText("水份率"+itemBean.getWater());
		holder.muscle_tv.setText("肌肉量"+itemBean.getMuscle());
		holder.measurement_date_tv.setText("测量时间："+itemBean.getMeasurement_date());
		return convertView;
	}
	
	public class ViewHolder {
		TextView date_tv,weight_tv,pbf_tv,bone_tv,water_tv,muscle_tv,measurement_date_tv;
	}
}
