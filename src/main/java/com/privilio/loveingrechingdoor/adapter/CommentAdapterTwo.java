/*
 * Binds comments on a posting into RecyclerView rows: avatar, nickname, time shown and comment
 * text. The BGA base adapter supplies the view holder, so fillData only writes values, passing
 * each string through getNullData.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetPostingsByIdBean;
import com.privilio.loveingrechingdoor.view.Utils;

/**
 * 评论
 */
public class CommentAdapterTwo extends BGARecyclerViewAdapter<GetPostingsByIdBean.CommentsBean.ListBean> {

    public CommentAdapterTwo(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment);

    }

    /**
     * Left empty, so no child view in a comment row raises item-child clicks.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GetPostingsByIdBean.CommentsBean.ListBean entity) {
        Utils.setRoundedImage(entity.getAvatar(), 10, 3, R.drawable.defalut_c, helper.getImageView(R.id.img_head));
        helper.setText(R.id.tv_name, getNullData(entity.getNickname()))
                .setText(R.id.tv_time, getNullData(entity.getShow_time()))
                .setText(R.id.tv_value_content, getNullData(entity.getCom_content()));

    }

    /**
     * Maps null to "" and returns any other string as it is.
     */
    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }

}
