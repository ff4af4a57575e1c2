/*
 * Provides list rows for team members on top of BaseAd, inflating each row once and reusing it
 * through an ItemView kept in the view's tag. The type string passed to the constructor decides,
 * for every row, which label is shown and whether the pending-amount block appears. Each bind then
 * fills the avatar, time, nickname and pending amount from the entity at that position in mList.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.MyteamBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class MyTeamAdapter extends BaseAd<MyteamBean.ListBean>{

    /**
     * Compared with "0" on every bind; any other value, "1" included, takes the second branch. It
     * must not be null, because equals is called on it.
     */
    private String type;

    public MyTeamAdapter(Context context, List<MyteamBean.ListBean> list,String type) {
        this.setActivity(context, list);
        this.type = type;
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        // On a row's first use, the layout is inflated once and its child views are cached in a
        // holder stored as the view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_my_team, null);
            holder.tv_jiaru_or_renling = (TextView) findBy(convertView,
                    R.id.tv_jiaru_or_renling);
            holder.tv_time = (TextView) findBy(convertView, R.id.tv_time);
            holder.tv_nickname = (TextView) findBy(convertView,R.id.tv_nickname);
            holder.img_icon = (ImageView) findBy(convertView, R.id.img_icon);
            holder.tv_waitlingqu = (TextView) findBy(convertView, R.id.tv_waitlingqu);
            holder.ll_dailingqu = (LinearLayout) findBy(convertView, R.id.ll_dailingqu);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        final MyteamBean.ListBean entity = mList.get(position);

        // Both branches set the label and the visibility, so a recycled view never keeps state
        // from an earlier bind.
        if (type.equals("0")) {
            holder.tv_jiaru_or_renling.setText("加入时间:");
            holder.ll_dailingqu.setVisibility(View.GONE);
        } else {
            holder.tv_jiaru_or_renling.setText("认领时间:");
            holder.ll_dailingqu.setVisibility(View.VISIBLE);
        }

        Utils.setRoundedImage(entity.getAvatar(), 10, 3, R.drawable.defalut_c, holder.img_icon);

        holder.tv_time.setText(getNullData(entity.getCreate_time()));

        holder.tv_nickname.setText(getNullData(entity.getNickname()));

        // isEmpty treats null and "" alike, and both show as "0"; any other text, for example
        // "3.20", is shown unchanged.
        if (TextUtils.isEmpty(entity.getWait_money())) {
            holder.tv_waitlingqu.setText("0");
        } else {
            holder.tv_waitlingqu.setText(entity.getWait_money());
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, created once for each inflated view and read back from its
     * tag.
     */
    class ItemView {
        private TextView tv_jiaru_or_renling;
        private TextView tv_time;
        private TextView tv_nickname;
        private ImageView img_icon;
        private TextView tv_waitlingqu;
        private LinearLayout ll_dailingqu;
    }
}
