/*
 * Builds the points-mall recommendation list, where each category row has a name, a more button
 * and a nested three-column grid of its items. fillData decides for each row whether the section
 * is shown. When it is, fillData creates a fresh IntegerShoppingFuListTwoAdapter for that row's
 * grid. Taps on the more button go out as item-child clicks through the BGA base adapter.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;

/**
 * 积分商城推荐
 */
public class IntegerShoppingFuListAdapter extends BGARecyclerViewAdapter<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean> {
    /**
     * Refers only to the nested adapter made by the latest bind. Earlier rows keep theirs through
     * their own RecyclerView.
     */
    private IntegerShoppingFuListTwoAdapter mPicAdapter;

    public IntegerShoppingFuListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_shop_fulist_adapter);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {
        // Registers rl_more for item-child click events, which the BGA adapter passes to its
        // item-child click listener.
        viewHolderHelper.setItemChildClickListener(R.id.rl_more);

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean model) {

        // A row is shown only if its category has items and its app_category isn't "c". Otherwise
        // the more button, grid and background are hidden, and tv_name is left untouched.
        if (mData.get(position).getList().size() != 0 && !mData.get(position).getApp_category().equals("c")) {

            viewHolderHelper.setVisibility(R.id.rl_more, View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.gv_smart, View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.tv_bac, View.VISIBLE);

            viewHolderHelper.setText(R.id.tv_name, getNullData(model.getCategory_name()));
            RecyclerView mPictureRv = viewHolderHelper.getView(R.id.gv_smart);
            // A new adapter and layout manager are attached on every bind, so a recycled row's
            // grid is fully replaced by this category's items.
            mPicAdapter = new IntegerShoppingFuListTwoAdapter(mPictureRv);
            mPicAdapter.setData(model.getList());
            mPictureRv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            mPictureRv.setAdapter(mPicAdapter.getHeaderAndFooterAdapter());
        } else {
            viewHolderHelper.setVisibility(R.id.rl_more, View.GONE);
            viewHolderHelper.setVisibility(R.id.gv_smart, View.GONE);
            viewHolderHelper.setVisibility(R.id.tv_bac, View.GONE);
        }


    }

    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }
}
