/*
 * Binds store items to item_fm_fav_shangpin rows through BGAAdapterViewAdapter, whose fillData
 * receives the helper, position and model for each row, so no holder class is needed here. Title,
 * price with points and sold count are written as text, and the picture is loaded as a rounded
 * image.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.ShangPinFavBean;
import com.privilio.loveingrechingdoor.view.Utils;

/**
 * 商城商品
 */
public class ShangPinFavAdapter extends BGAAdapterViewAdapter<ShangPinFavBean.ListBean> {

    public ShangPinFavAdapter(Context mApp) {
        super(mApp, R.layout.item_fm_fav_shangpin);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // 设置一个监听器的话，可以重复调用这个方法，然后设置ID，设置多个监听事件
    }

    /**
     * Returns arg unchanged, or an empty string when it is null, so fillData builds no text from a
     * null title or sell count.
     */
    public static String getNullData(String arg) {
        String ret = "";
        if (arg == null) {
            ret = "";
        } else {
            ret = arg;
        }
        return ret;
    }


    @Override
    public void fillData(BGAViewHolderHelper helper, int position, ShangPinFavBean.ListBean model) {
        helper.setText(R.id.tv_title, getNullData(model.getTitle()));
        helper.setText(R.id.tv_jifen, "￥"+model.getPrice() + "/" + model.getVcurrency()+"积分");
        // A sell_num of "5" is shown as "已售:5件", and a null one as "已售:件".
        helper.setText(R.id.tv_sell, "已售:" + getNullData(model.getSell_num()) + "件");
        Utils.setRoundedImage(model.getShow_pic(), 10, 3, R.drawable.defalut_c, helper.getImageView(R.id.img_icon));
    }
}
