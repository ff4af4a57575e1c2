/*
 * Shows the pictures of one post as image cells, each String model being the image source handed
 * to Utils.setRoundedImage. Clicking a cell's ll_top opens TieziDetailAc with the enclosing post's
 * id under "id" and the constructor's id under "catory_id". Every cell of one adapter instance
 * therefore leads to the same detail screen.
 */
package com.privilio.loveingrechingdoor.postcircle.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;
import com.privilio.loveingrechingdoor.view.Utils;

public class NormalRecyclerViewTwoAdapter extends BGARecyclerViewAdapter<String> {

    /**
     * Sent as the "catory_id" extra on every click.
     */
    private String intentId;
    /**
     * The post these pictures belong to; its id is read at click time, not at construction.
     */
    private GetAllPostingsListBean.ListBean entiy;

    public NormalRecyclerViewTwoAdapter(RecyclerView recyclerView, String id, GetAllPostingsListBean.ListBean entity) {
        super(recyclerView, R.layout.item_normal_two);
        intentId = id;
        entiy = entity;
    }

    /**
     * Left empty, so no item-child clicks are registered; the cell click is wired in fillData
     * instead.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, String model) {
        Utils.setRoundedImage(model, 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.img_picture));
        // A fresh listener is set on each bind, and it replaces whatever listener a recycled view
        // carried from an earlier position.
        viewHolderHelper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TieziDetailAc.class);
                intent.putExtra("id", entiy.getId());
                intent.putExtra("catory_id",intentId);
                mContext.startActivity(intent);
            }
        });

    }
}
