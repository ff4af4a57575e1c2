/*
 * Fills item_jiangli_jin_ming rows in a RecyclerView with a date, a source text and an amount
 * taken from each reward money entry. No child views are made clickable, and null fields show as
 * empty text through getNullData.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetRewardMoneyListBean;

public class JiangLijinMingxiAdapter extends BGARecyclerViewAdapter<GetRewardMoneyListBean.ListBean> {

    public JiangLijinMingxiAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_jiangli_jin_ming);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, GetRewardMoneyListBean.ListBean model) {
        viewHolderHelper.setText(R.id.tv_time, getNullData(model.getPlace_date()));
        viewHolderHelper.setText(R.id.tv_detail, getNullData(model.getQudao()));
        // A null amount leaves only the currency sign; for example "12.50" shows as "￥12.50".
        viewHolderHelper.setText(R.id.tv_jianglijin, "￥" + getNullData(model.getMoney()));
    }

    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }
}
