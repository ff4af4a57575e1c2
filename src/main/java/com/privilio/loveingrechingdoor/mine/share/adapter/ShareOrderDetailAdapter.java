/*
 * Fills item_share_order rows in a RecyclerView with team order entries: a label chosen by the
 * type given at construction, then the nickname, creation time and rounded avatar. Null fields
 * show as empty text through getNullData.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.MyteamorderBean;
import com.privilio.loveingrechingdoor.view.Utils;

public class ShareOrderDetailAdapter extends BGARecyclerViewAdapter<MyteamorderBean.ListBean> {

    /**
     * Fixed for the life of the adapter; "0" selects the first label and any other value selects
     * the second. It must not be null, because equals is called on it.
     */
    private String  type;

    public ShareOrderDetailAdapter(RecyclerView recyclerView,String type) {
        super(recyclerView, R.layout.item_share_order);
        this.type = type;
    }


    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, MyteamorderBean.ListBean model) {
        // Set on every bind, so a recycled row always carries the label for this adapter's type.
        if (type.equals("0")) {
            viewHolderHelper.setText(R.id.tv_jiaru_or_renling, "加入时间：");
        } else {
            viewHolderHelper.setText(R.id.tv_jiaru_or_renling, "认领时间：");
        }

        viewHolderHelper.setText(R.id.tv_nickname,getNullData(model.getNickname()));

        viewHolderHelper.setText(R.id.tv_time,getNullData(model.getCreate_time()));

        Utils.setRoundedImage(model.getAvatar(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.img_icon));
    }

    public static String getNullData(String arg) {
        if (arg == null) {
            return "";
        }
        return arg;
    }

}
