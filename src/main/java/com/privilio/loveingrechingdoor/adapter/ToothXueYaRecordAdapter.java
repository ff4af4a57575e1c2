/*
 * Shows Bluetooth blood-pressure readings, one row per bean, with date, time, systolic and
 * diastolic values and an icon for the result label. The constructor hands the list to BaseAd
 * through setActivity, and setConvertView reuses rows through an ItemView holder kept in the
 * view's tag. Every field is set in both its filled and its empty branch, so a recycled row never
 * shows values left from an earlier reading.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetBtSphygListAllBean;

import java.util.List;

//蓝牙血压计记录适配器
public class ToothXueYaRecordAdapter extends BaseAd<GetBtSphygListAllBean.ListBean> {
    public ToothXueYaRecordAdapter(Context mActicity, List<GetBtSphygListAllBean.ListBean> mFavTalkBeenList) {
        setActivity(mActicity, mFavTalkBeenList);
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        GetBtSphygListAllBean.ListBean bean = mList.get(position);
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_toothxyy_record, null);
            itemView.tv_date = (TextView) view.findViewById(R.id.tv_date);
            itemView.tv_time = (TextView) view.findViewById(R.id.tv_time);
            itemView.tv_high_presure = (TextView) view.findViewById(R.id.tv_high_presure); //收缩压
            itemView.tv_low_presure = (TextView) view.findViewById(R.id.tv_low_presure); //舒张压
            itemView.img_show_result = (ImageView) view.findViewById(R.id.img_show_result); //血压状态
            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }
        if (!TextUtils.isEmpty(bean.getCreatetime())) {
            // The first ten characters of createtime go to the date and everything from index 10
            // on goes to the time, so a 19-character value puts characters 0–9 in tv_date and
            // 10–18 in tv_time; a non-empty value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            itemView.tv_date.setText(bean.getCreatetime().substring(0, 10));
            itemView.tv_time.setText(bean.getCreatetime().substring(10));
        } else {
            itemView.tv_date.setText("");
            itemView.tv_time.setText("");
        }
        // Pressure values are shown as the raw strings held in the bean, with no parsing or unit
        // added.
        if (!TextUtils.isEmpty(bean.getSystolic_pressure())) { //收缩压
            itemView.tv_high_presure.setText(bean.getSystolic_pressure());
        } else {
            itemView.tv_high_presure.setText("");
        }
        if (!TextUtils.isEmpty(bean.getDiastolic_pressure())) { //舒张压
            itemView.tv_low_presure.setText(bean.getDiastolic_pressure());
        } else {
            itemView.tv_low_presure.setText("");
        }
        //血压结果
        if (!TextUtils.isEmpty(bean.getStMemo())) {
            // The label is matched exactly with equals against six fixed strings, each mapped to
            // its own icon from low through highest; any other label, including one with extra
            // spaces, gets the unknown icon, as does an empty or null label.
            if (bean.getStMemo().equals("偏低")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_low_2x);
            } else if (bean.getStMemo().equals("正常")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_normal_2x);
            } else if (bean.getStMemo().equals("偏高")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_hight_2x);
            } else if (bean.getStMemo().equals("较高")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_very_hight2x);
            } else if (bean.getStMemo().equals("很高")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_highter2x);
            } else if (bean.getStMemo().equals("极高")) {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_highest_2x);
            } else {
                itemView.img_show_result.setImageResource(R.drawable.record_sphyg_unknow2x);
            }
        } else {
            itemView.img_show_result.setImageResource(R.drawable.record_sphyg_unknow2x);
        }

        return view;
    }

    class ItemView {
        private TextView tv_date, tv_time, tv_high_presure, tv_low_presure; //日期 时间 收缩压 舒张压
        private ImageView img_show_result; //检测结果
    }
}
