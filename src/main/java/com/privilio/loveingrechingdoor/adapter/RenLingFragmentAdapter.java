/*
 * Binds a list of user entries that can be claimed, using the inflater, list and view lookup
 * supplied by BaseAd. Each row shows a rounded avatar, a nickname, a creation time and a claim
 * button whose label and colours follow has_claim. Tapping the button only forwards the account id
 * and row position to the OnSeckillClick listener. The adapter never changes has_claim itself, so
 * any change to the button's state must come from the caller updating the data and rebinding.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.ClaimuserBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class RenLingFragmentAdapter extends BaseAd<ClaimuserBean.InfoBean.ListBean> {
    private OnSeckillClick onSeckillClick;

    /**
     * Call this before any row can be tapped, because the button's click handler calls the
     * listener without a null check.
     */
    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    public RenLingFragmentAdapter(Context context, List<ClaimuserBean.InfoBean.ListBean> list) {
        setActivity(context, list);
    }


    @Override
    protected View setConvertView(View v, final int position) {
        ItemView holder = null;
        if (v == null) {
            holder = new ItemView();
            v = mInflater.inflate(R.layout.item_renling_fragment, null);
            holder.tv_name = (TextView) findBy(v, R.id.tv_name);
            holder.tv_time = (TextView) findBy(v, R.id.tv_time);
            holder.iv_icon = (ImageView) findBy(v, R.id.iv_icon);
            holder.btn_renling = (Button) findBy(v, R.id.btn_renling);
            v.setTag(holder);
        } else {
            holder = (ItemView) v.getTag();
        }
        // Final so the click listener sends this row's account id even when the view is later
        // recycled.
        final ClaimuserBean.InfoBean.ListBean entity = mList.get(position);

        Utils.setRoundedImage(entity.getAvatar(), 10, 3, R.drawable.defalut_c, holder.iv_icon);

        if (!TextUtils.isEmpty(entity.getNickname())){
            holder.tv_name.setText(entity.getNickname());
        }else {
            // Empty values are cleared explicitly so a recycled row never keeps an earlier user's
            // text.
            holder.tv_name.setText("");
        }

        if (!TextUtils.isEmpty(entity.getCreatedtime())){
            holder.tv_time.setText(entity.getCreatedtime());
        }else {
            holder.tv_time.setText("");
        }

        //领取信息 false:代表没领取 true:代表已领取
        if (entity.isHas_claim()){
            holder.btn_renling.setText("已认领");
            holder.btn_renling.setBackgroundResource(R.drawable.config_next_weidianji);
            holder.btn_renling.setTextColor(Color.parseColor("#ffffff"));
        }else{
            // Both branches set the text, background and colour together, so a reused button never
            // mixes claimed and unclaimed styling.
            holder.btn_renling.setText("认领");
            holder.btn_renling.setBackgroundResource(R.drawable.renling_bg);
            holder.btn_renling.setTextColor(Color.parseColor("#17d2f4"));
        }


        // The listener is replaced on every bind so it always refers to the row currently shown.
        holder.btn_renling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.renLing(entity.getAccountid(),position);
            }
        });

        return v;
    }

    class ItemView {

        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_icon;
        private Button btn_renling;

    }

    public interface OnSeckillClick{
        void renLing(String uid,int position);

    }



}
