package com.privilio.loveingrechingdoor.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.SphygRecordBean;

import java.util.List;

/**
 * 血压测量记录列表：日期、时间、高压、低压和结果的图标
 */
public class SphygRecordAdapter extends BaseAdapter {
    private final Context context;
    private List<SphygRecordBean.SphygRecordItemBean> list;

    public SphygRecordAdapter(Context context) {
        this.context = context;
    }

    public void setContent(List<SphygRecordBean.SphygRecordItemBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = View.inflate(context, R.layout.lv_sphyg_record, null);
            holder = new ViewHolder();
            holder.img_show_result = (ImageView) convertView.findViewById(R.id.img_show_result);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_high_presure = (TextView) convertView.findViewById(R.id.tv_high_presure);
            holder.tv_low_presure = (TextView) convertView.findViewById(R.id.tv_low_presure);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SphygRecordBean.SphygRecordItemBean item = list.get(position);
        // 测量时间：日期和时间以空格分开
        String[] dateTime = String.valueOf(item.getMeasurement_date()).split(" ", 2);
        holder.tv_date.setText(dateTime[0]);
        holder.tv_time.setText(dateTime.length > 1 ? dateTime[1] : "");
        holder.tv_high_presure.setText(item.getSystolic_pressure());
        holder.tv_low_presure.setText(item.getDiastolic_pressure());
        holder.img_show_result.setImageResource(resultIcon(item.getStatusMemo()));
        return convertView;
    }

    private static int resultIcon(String statusMemo) {
        if ("偏低".equals(statusMemo)) {
            return R.drawable.record_sphyg_low_2x;
        } else if ("正常".equals(statusMemo)) {
            return R.drawable.record_sphyg_normal_2x;
        } else if ("偏高".equals(statusMemo)) {
            return R.drawable.record_sphyg_hight_2x;
        } else if ("较高".equals(statusMemo)) {
            return R.drawable.record_sphyg_very_hight2x;
        } else if ("很高".equals(statusMemo)) {
            return R.drawable.record_sphyg_highter2x;
        } else if ("极高".equals(statusMemo)) {
            return R.drawable.record_sphyg_highest_2x;
        }
        return R.drawable.record_sphyg_unknow2x;
    }

    static class ViewHolder {
        ImageView img_show_result;
        TextView tv_date, tv_time, tv_high_presure, tv_low_presure;
    }
}
