/*
 * Binds goods list entries to item_guess_love rows in a RecyclerView through the BGA adapter base
 * class: fillData writes the title, price, sold count and a rounded thumbnail, and
 * setItemChildListener makes the buy view report its own clicks. Null strings from the bean are
 * shown as empty text through getNullData, so labels with a prefix still render.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.FreeindexBean;
import com.privilio.loveingrechingdoor.view.Utils;

public class GuessYouLoveAdapter extends BGARecyclerViewAdapter<FreeindexBean.GoodsListBean> {

    public GuessYouLoveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_guess_love);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers the buy view as a clickable child, so a tap on it reaches the adapter's
        // item-child click listener rather than counting as a tap on the whole row.
        helper.setItemChildClickListener(R.id.tv_now_buy);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, FreeindexBean.GoodsListBean model) {
        viewHolderHelper.setText(R.id.tv_product_name, getNullData(model.getTitle()));
        // A null price still shows the currency sign on its own; for example "9.9" shows as "￥9.9"
        // and null shows as "￥".
        viewHolderHelper.setText(R.id.tv_price, "￥" + getNullData(model.getPrice()));
        viewHolderHelper.setText(R.id.tv_sellnum, "已售:" + getNullData(model.getSell_num()) + "件");
        Utils.setRoundedImage(model.getShow_pic(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.iv_icon));
    }

    /**
     * Maps null to "" and returns any other string unchanged, so setText never receives null and
     * the text around the value is kept.
     */
    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }
}
