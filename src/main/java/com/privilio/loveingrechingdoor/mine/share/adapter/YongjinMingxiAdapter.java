/*
 * Fills item_yong_jin_ming rows from commission entries, with the type string fixed at
 * construction choosing which layout block is visible. Text is written to both sets of fields on
 * every bind whatever the type, so only the visible block shows it. Null fields show as empty text
 * through getNullData.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.SgslistTwoBean;

public class YongjinMingxiAdapter extends BGARecyclerViewAdapter<SgslistTwoBean.ListBean> {

    /**
     * Read on every bind. "0", "1" and "2" each select a block, and any other value leaves all
     * visibilities as the layout defines them. It must not be null.
     */
    private String type;

    public YongjinMingxiAdapter(RecyclerView recyclerView,String type) {
        super(recyclerView, R.layout.item_yong_jin_ming);
        this.type = type;
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, SgslistTwoBean.ListBean model) {
        // "0" shows ll_one and hides ll_not_one; ll_erji and ll_dailingqu are not touched in this
        // branch.
        if (type.equals("0")) {
            viewHolderHelper.setVisibility(R.id.ll_not_one,View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_one,View.VISIBLE);
        } else if(type.equals("1")) {
            viewHolderHelper.setVisibility(R.id.ll_not_one,View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_erji,View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_dailingqu,View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_one,View.GONE);
        } else if (type.equals("2")) {
            viewHolderHelper.setVisibility(R.id.ll_not_one,View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_dailingqu,View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_erji,View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_one,View.GONE);
        }

        viewHolderHelper.setText(R.id.tv_username,getNullData(model.getNickname()));
        viewHolderHelper.setText(R.id.tv_time,getNullData(model.getCreate_time()));
        viewHolderHelper.setText(R.id.tv_detail,getNullData(model.getTitle()));
        viewHolderHelper.setText(R.id.tv_money,getNullData(model.getPrice()));
        // Prefixed with the currency sign, so "5" shows as "￥5"; tv_yongjin_two below gets the
        // bare amount.
        viewHolderHelper.setText(R.id.tv_yongjin,"￥"+getNullData(model.getMoney()));

        // Writes the same nickname, price, time and amount again, this time to the second block's
        // views.
        viewHolderHelper.setText(R.id.tv_nickname_two,getNullData(model.getNickname()));
        viewHolderHelper.setText(R.id.tv_price_two,getNullData(model.getPrice()));
        viewHolderHelper.setText(R.id.tv_create_time_two,getNullData(model.getCreate_time()));
        viewHolderHelper.setText(R.id.tv_yongjin_two,getNullData(model.getMoney()));
    }

    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }
}
