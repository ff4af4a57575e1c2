/*
 * Supplies ranking list rows on BaseAd, where each row shows the entry's rank, nickname, total
 * amount and rounded avatar. Views are inflated once and reused through an ItemView held in the
 * view tag. The context and data list go to BaseAd through setActivity, and each row is read from
 * mList by position.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.ShareRankListBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class PaiHangBangAdapter extends BaseAd<ShareRankListBean.ListBean>{

    public PaiHangBangAdapter(Context context, List<ShareRankListBean.ListBean> list) {
        this.setActivity(context, list);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        // item_paihangbang is inflated only when there is no view to reuse, and the child lookups
        // are cached in the tag.
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_paihangbang, null);
            holder.tv_num = (TextView) findBy(convertView,R.id.tv_num);
            holder.tv_name = (TextView) findBy(convertView, R.id.tv_name);
            holder.tv_bac = (TextView) findBy(convertView, R.id.tv_bac);
            holder.tv_allyongjin = (TextView) findBy(convertView,R.id.tv_allyongjin);
            holder.iv_head = (ImageView) findBy(convertView,R.id.iv_head);
            convertView.setTag(holder);

        } else {
            holder = (ItemView) convertView.getTag();
        }
        // position indexes mList directly, so it must fall within the list given to BaseAd.
        final ShareRankListBean.ListBean entity = mList.get(position);

        Utils.setRoundedImage(entity.getAvatar(), 10, 3, R.drawable.defalut_c, holder.iv_head);

        // The rank text is taken from the bean as given; it is not computed from position.
        holder.tv_num.setText(getNullData(entity.getRanking()));

        holder.tv_name.setText(getNullData(entity.getNickname()));

        holder.tv_allyongjin.setText(getNullData(entity.getAm()));

        return convertView;
    }

    /**
     * Per-row cache of child views, filled once when the row is inflated and read back from the
     * view's tag after that.
     */
    class ItemView {
        private TextView tv_num;
        private TextView tv_name;
        private TextView tv_bac;
        private TextView tv_allyongjin;
        private ImageView iv_head;
    }
}
