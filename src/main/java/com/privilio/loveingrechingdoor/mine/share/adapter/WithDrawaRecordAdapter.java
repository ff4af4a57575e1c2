/*
 * Fills item_with_drawal rows in a RecyclerView from withdrawal records, showing the created time,
 * card number, amount and status memo. Each null field shows as empty text, and no child views are
 * registered for clicks.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.TakeShareListBean;

public class WithDrawaRecordAdapter extends BGARecyclerViewAdapter<TakeShareListBean.ListBean> {


    public WithDrawaRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_with_drawal);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, TakeShareListBean.ListBean model) {
        viewHolderHelper.setText(R.id.tv_time, getNullData(model.getCreatedtime()));
        viewHolderHelper.setText(R.id.tv_zhanghu, getNullData(model.getCardnumber()));
        viewHolderHelper.setText(R.id.tv_price, getNullData(model.getMoney()));
        // The status text is shown as the bean gives it; no status code is mapped to text here.
        viewHolderHelper.setText(R.id.tv_statue, getNullData(model.getStatusMemo()));
    }


    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }

}
