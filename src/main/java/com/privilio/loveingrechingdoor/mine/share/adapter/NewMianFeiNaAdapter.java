/*
 * Binds free-goods list entries to item_new_mf_adapter rows in a RecyclerView, showing a rounded
 * picture, the title, a struck-through price and a sold count. Null fields show as empty text
 * through getNullData.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.FreegetBean;
import com.privilio.loveingrechingdoor.view.Utils;

public class NewMianFeiNaAdapter extends BGARecyclerViewAdapter<FreegetBean.ResultBean.ListBean> {

    public NewMianFeiNaAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_mf_adapter);
    }

    /**
     * Registers no clickable children, so these rows produce no item-child click events.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, FreegetBean.ResultBean.ListBean model) {
        Utils.setRoundedImage(model.getShow_pic(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.img_icon));
        viewHolderHelper.setText(R.id.tv_title, getNullData(model.getTitle()));
        // The price is shown without a currency prefix, and a null price gives empty text.
        viewHolderHelper.setText(R.id.tv_origal_price, getNullData(model.getPrice()));
        // The strike-through is applied on every bind, so recycled rows get it as well.
        viewHolderHelper.getTextView(R.id.tv_origal_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, sell_num "25" shows as "已售25件", and null shows as "已售件".
        viewHolderHelper.setText(R.id.tv_sell_num, "已售" + getNullData(model.getSell_num()) + "件");
    }


    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }
}
