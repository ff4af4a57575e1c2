/*
 * Binds one comment per row into item_comment: the avatar goes through Utils.setRoundedImage, and
 * the nickname, display time and comment text are set as text. Each text field passes through
 * getNullData, so a missing field shows as blank.
 */
package com.privilio.loveingrechingdoor.postcircle.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetPostingsByIdBean;
import com.privilio.loveingrechingdoor.view.Utils;

public class CommentAdapter extends BGARecyclerViewAdapter<GetPostingsByIdBean.CommentsBean.ListBean> {


    public CommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, GetPostingsByIdBean.CommentsBean.ListBean model) {
        Utils.setRoundedImage(model.getAvatar(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.img_head));
        viewHolderHelper.setText(R.id.tv_name, getNullData(model.getNickname()));
        viewHolderHelper.setText(R.id.tv_time, getNullData(model.getShow_time()));
        viewHolderHelper.setText(R.id.tv_value_content, getNullData(model.getCom_content()));

    }

    /**
     * Returns "" for null and the argument unchanged otherwise, so an empty string stays empty.
     * Any other value, e.g. "abc", comes back as "abc".
     */
    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }

}
