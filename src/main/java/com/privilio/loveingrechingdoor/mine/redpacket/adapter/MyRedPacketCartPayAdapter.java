/*
 * Binds each red-bag entry of a payment result to an item_myred_packet_pay RecyclerView row
 * through the BGA base adapter, filling the amount, minimum spend, a fixed label and the validity
 * period.
 */
package com.privilio.loveingrechingdoor.mine.redpacket.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.MyPayMoneyBean;

public class MyRedPacketCartPayAdapter extends BGARecyclerViewAdapter<MyPayMoneyBean.RedbagListBean> {
    public MyRedPacketCartPayAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_myred_packet_pay);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, MyPayMoneyBean.RedbagListBean model) {
        helper.setText(R.id.tv_red_price,getNullData(model.getMoney()));
        helper.setText(R.id.tv_need_je,getNullData(model.getNeed_je()));
        helper.setText(R.id.tv_type_name,getNullData("智能硬件红包                "));
        // Concatenation runs first, so getNullData never receives null here, and a missing date
        // shows as the text null.
        helper.setText(R.id.tv_time,getNullData(model.getCreate_time()+"-"+model.getEnd_time()));
    }
    /**
     * Turns a null field into an empty string so setText never receives null.
     */
    public static String getNullData(String str) {
        return str == null ? "" : str;
    }
}
