/*
 * Lists smart-hardware deposit entries from integrators, each row showing an icon, a title, a
 * points amount, an activation state and a use-now button. Row views are found on first inflation
 * and kept in an ItemView tag for reuse. Pressing the button passes the entry's type to the host
 * through OnSeckillClick, so setOnSeckillClick must be called before the list can be tapped.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.MySmartDepositBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

/**
 * 硬件集成商
 * 集成商
 */
public class HardWareIntegratorAdapter extends BaseAd<MySmartDepositBean.ListBean> {

    /**
     * Called from the button without a null check, so a tap before it is set throws.
     */
    private HardWareIntegratorAdapter.OnSeckillClick OnSeckillClick;

    public void setOnSeckillClick(HardWareIntegratorAdapter.OnSeckillClick OnSeckillClick) {
        this.OnSeckillClick = OnSeckillClick;
    }

    public HardWareIntegratorAdapter(Context context, List<MySmartDepositBean.ListBean> list) {
        setActivity(context, list);

    }


    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_hard_ware, null);
            itemView.tv_title = (TextView) findBy(convertView, R.id.tv_title);
            itemView.tv_jifen = (TextView) findBy(convertView, R.id.tv_jifen);
            itemView.tv_status = (TextView) findBy(convertView, R.id.tv_status);
            itemView.btn_nowuse = (Button) findBy(convertView, R.id.btn_nowuse);
            itemView.img_icon = (ImageView) findBy(convertView, R.id.img_icon);

            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        final MySmartDepositBean.ListBean entity = mList.get(position);


        Utils.setRoundedImage(entity.getShow_pic(), 10, 3, R.drawable.defalut_c, itemView.img_icon);

        // An empty or null title is cleared explicitly, so a recycled row doesn't keep showing the
        // previous entry's title.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            itemView.tv_title.setText(entity.getTitle());
        } else {
            itemView.tv_title.setText("");
        }
        // Points are shown with the 积分 suffix, so "50" becomes "50积分". An empty or null value
        // clears the field instead of showing the suffix alone.
        if (!TextUtils.isEmpty(entity.getSign_vcurrency())) {
            itemView.tv_jifen.setText(entity.getSign_vcurrency() + "积分");
        } else {
            itemView.tv_jifen.setText("");
        }

        // Only 0 and 1 map to the inactive and active labels. Any other value leaves the text a
        // recycled row last had.
        if (entity.getIs_activate() == 0) {
            itemView.tv_status.setText("(未激活)");
        } else if (entity.getIs_activate() == 1) {
            itemView.tv_status.setText("(已激活)");
        }


        // The listener captures this bind's entity and is replaced on every bind.
        itemView.btn_nowuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSeckillClick.nowUse(entity.getType());
            }
        });

        return convertView;
    }


    class ItemView {

        private ImageView img_icon;
        private TextView tv_title;
        private TextView tv_jifen;
        private TextView tv_status;
        private Button btn_nowuse;

    }

    public interface OnSeckillClick {
        void nowUse(int type);

    }
}
