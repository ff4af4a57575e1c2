/*
 * Binds skin detector records to list rows, each showing the record time split over two lines, the
 * water value as a percentage and a skin-state image chosen by water range. The adapter keeps the
 * caller's list itself rather than a copy. It reads that list on every getCount, getItem and
 * getView call, so the caller owns its contents.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetSkinDetectorRecordListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MySkinReportAdapter extends BaseAdapter{
    private Context context;
    private List<GetSkinDetectorRecordListBean.ListBean> mList;

    public MySkinReportAdapter(Context context, List<GetSkinDetectorRecordListBean.ListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; the holder rides on the
        // view's tag so a recycled row gives it back.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_myskin_report,null);
            viewHolder=new ViewHolder();
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Child views are looked up again on every bind, so the holder always refers to this row's
        // views.
        viewHolder.tv_data= (TextView) convertView.findViewById(R.id.tv_data);
        viewHolder.tv_swater= (TextView) convertView.findViewById(R.id.tv_swater);
        viewHolder.iv_skin_state= (ImageView) convertView.findViewById(R.id.iv_skin_state);

        GetSkinDetectorRecordListBean.ListBean bean = mList.get(position);
        if(!TextUtils.isEmpty(bean.getCreatetime())){

            // The stored time must already be in this pattern; parsing and formatting with the
            // same pattern only normalizes it, and any other form throws, leaving the date text
            // unset.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM月dd日 HH点mm分");
            try {
                String time = dateFormat2.format(dateFormat2.parse(bean.getCreatetime()));

                // Dropping a leading zero month shortens the date part by one character: 03月05日
                // 14点30分 becomes 3月05日 14点30分 and splits into 3月05日 and 14点30分, while 12月05日
                // 14点30分 splits at index 6 and 7 instead.
                if(time.startsWith("0")){
                    time =time.substring(1, time.length());
                    viewHolder.tv_data.setText(time.substring(0,5)+"\n"+time.substring(6));
                }else{
                    viewHolder.tv_data.setText(time.substring(0,6)+"\n"+time.substring(7));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        if(!TextUtils.isEmpty(bean.getWater())){viewHolder.tv_swater.setText(bean.getWater()+"%");}

        if(!TextUtils.isEmpty(bean.getWater())){
            // The ranges are half-open: 20 up to but not including 30 is dry, 30 up to but not
            // including 40 is normal, and 40 or more is moist; anything below 20 falls to the
            // normal image, so 15 and 35 both show skin_zhengchang.
            double water = Double.parseDouble(bean.getWater());
            // 检测皮肤状态
            if(water>20&&water<30||water==20){
                //干燥
                viewHolder.iv_skin_state.setBackgroundResource(R.drawable.ganzao);
            }else if(water>30&&water<40||water==30||water==30){
                //正常
                viewHolder.iv_skin_state.setBackgroundResource(R.drawable.skin_zhengchang);
            }else if(water>40||water==40||water==40){
                //湿润
                viewHolder.iv_skin_state.setBackgroundResource(R.drawable.shirun);
            }else{
                viewHolder.iv_skin_state.setBackgroundResource(R.drawable.skin_zhengchang);
            }

        }

        return convertView;
    }

    /**
     * Caches a row's child views on the row's tag.
     */
    class ViewHolder{
        TextView tv_data;
        TextView tv_swater;
        ImageView iv_skin_state;
    }

}
