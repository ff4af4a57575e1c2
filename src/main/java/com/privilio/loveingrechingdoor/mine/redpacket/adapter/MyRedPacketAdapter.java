/*
 * Binds red-packet entries to list-view rows, reusing each row's inflated views through an
 * ItemView holder kept in the row's tag. For each position it fills the amount, minimum spend,
 * tip, a fixed source label and the validity period. It then picks a status label and color scheme
 * from the entry's is_expire and status fields.
 */
package com.privilio.loveingrechingdoor.mine.redpacket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetRedBagListBean;

import java.util.List;

public class MyRedPacketAdapter extends BaseAd<GetRedBagListBean.ListBean> {
    private String type;

    /**
     * Stores type, then setActivity hands the context and list to BaseAd, whose inherited mList,
     * mInflater and findBy the row binding uses.
     */
    public MyRedPacketAdapter(Context context, List<GetRedBagListBean.ListBean> mList,String type) {
        this.type = type;
        setActivity(context, mList);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView view;
        // A null convertView means there is no row to recycle, so one is inflated, its seven
        // TextViews are looked up once and the holder is cached as the tag. Otherwise the cached
        // holder is reused.
        if (convertView == null) {
            view = new ItemView();
            convertView = mInflater.inflate(R.layout.item_myred_packet, null);
            view.tv_red_price = (TextView) findBy(convertView, R.id.tv_red_price);
            view.tv_type_name = (TextView) findBy(convertView, R.id.tv_type_name);
            view.tv_from = (TextView) findBy(convertView, R.id.tv_from);
            view.tv_time = (TextView) findBy(convertView, R.id.tv_time);
            view.tv_shiyong_type = (TextView) findBy(convertView, R.id.tv_shiyong_type);
            view.tv_need_je = (TextView) findBy(convertView, R.id.tv_need_je);
            view.tv_fuhao = (TextView) findBy(convertView, R.id.tv_fuhao);
            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }
        GetRedBagListBean.ListBean model = mList.get(position);
        view.tv_red_price.setText(getNullData(model.getMoney()));
        String s = model.getNeed_je();
        Log.i("aaa",getNullData(s));
        view.tv_need_je.setText(getNullData(model.getNeed_je()));
        view.tv_type_name.setText(getNullData(model.getTip()));
        view.tv_from.setText(getNullData("优选家智能硬件通用"));
        // This skips getNullData, so a missing date shows as the text null; a null end time gives
        // "<start>-null".
        view.tv_time.setText(model.getCreate_time() + "-" + model.getEnd_time());
        // An is_expire of "1" means still valid. Then status "0" gets the use label in dark gray
        // with a red amount, and any other non-empty status gets the used label in gray. Any other
        // non-empty is_expire gets the expired label in gray. When is_expire is empty, or status
        // is empty for a valid entry, nothing here is set, so a recycled row keeps the label and
        // colors of the item it last showed.
        if (!TextUtils.isEmpty(model.getIs_expire())) {
            if(model.getIs_expire().equals("1")){
                if (!TextUtils.isEmpty(model.getStatus())){
                    if (model.getStatus().equals("0")){
                      view.tv_shiyong_type.setText("去使用");
                        view.tv_type_name.setTextColor(Color.parseColor("#333333"));
                        view.tv_from.setTextColor(Color.parseColor("#333333"));
                        view.tv_fuhao.setTextColor(Color.parseColor("#ff3b3b"));
                        view.tv_red_price.setTextColor(Color.parseColor("#ff3b3b"));
                        view.tv_shiyong_type.setTextColor(Color.parseColor("#333333"));
                    }else{
                        view.tv_shiyong_type.setText("已使用");
                        view.tv_type_name.setTextColor(Color.parseColor("#898989"));
                        view.tv_from.setTextColor(Color.parseColor("#898989"));
                        view.tv_fuhao.setTextColor(Color.parseColor("#898989"));
                        view.tv_red_price.setTextColor(Color.parseColor("#898989"));
                        view.tv_shiyong_type.setTextColor(Color.parseColor("#898989"));

                    }
                }
            }else{
                view.tv_shiyong_type.setText("已过期");
                view.tv_type_name.setTextColor(Color.parseColor("#898989"));
                view.tv_from.setTextColor(Color.parseColor("#898989"));
                view.tv_fuhao.setTextColor(Color.parseColor("#898989"));
                view.tv_red_price.setTextColor(Color.parseColor("#898989"));
                view.tv_shiyong_type.setTextColor(Color.parseColor("#898989"));
               }
       }
        return convertView;
    }

    /**
     * Holds one row's TextViews, saved as the row's tag so findBy runs only when a row is
     * inflated.
     */
    class ItemView {
        private TextView tv_red_price;
        private TextView tv_type_name;
        private TextView tv_from;
        private TextView tv_time;
        private TextView tv_shiyong_type;
        private TextView tv_need_je;
        private TextView tv_fuhao;
    }
}
