/*
 * Renders shareable goods rows on BaseAd and handles two kinds of tap. The share button passes the
 * item's id, title, picture and redirect to an OnSeckillClick callback, and a tap anywhere else on
 * the row opens MyIntegralProductDetailActivity with the item id. Views are inflated once per row
 * and reused through an ItemView tag. Both listeners are attached again on every bind, so they
 * always point at the entity currently in that row.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.SgllistBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class ShareNowAdapterffff extends BaseAd<SgllistBean.ListBean>{

    /**
     * Set from outside through setOnSeckillClick, and the share button calls it directly, so it
     * must be set before any row's share button is tapped.
     */
    private OnSeckillClick onSeckillClick;

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    public ShareNowAdapterffff(Context context, List<SgllistBean.ListBean> list) {
        this.setActivity(context, list);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_share_now_two_adapter, null);
            holder.btn_share = (Button) findBy(convertView, R.id.btn_share);
            holder.tv_price = (TextView) findBy(convertView, R.id.tv_price);
            holder.tv_original_price = (TextView) findBy(convertView,R.id.tv_original_price);
            holder.tv_product_name = (TextView) findBy(convertView,R.id.tv_product_name);
            holder.iv_icon = (ImageView) findBy(convertView, R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        // Declared final so the click listeners below capture the entity bound now, not one bound
        // to this view later.
        final SgllistBean.ListBean entity = mList.get(position);

        Utils.setRoundedImage(entity.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.iv_icon);
        holder.tv_product_name.setText(getNullData(entity.getTitle()));
        holder.tv_price.setText(getNullData(entity.getPrice()));
        holder.tv_original_price.setText(getNullData(entity.getOriginal_price()));

        // Replaced on every bind, so a recycled row's button no longer acts on its old entity.
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw getter values rather than getNullData results, so null fields
                // reach the callback as null.
                onSeckillClick.onSeckillClickShare(entity.getId(), entity.getTitle(), entity.getShow_pic(), entity.getRedirect());
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the detail screen with the "id" extra set to the entity id, using the
                // context that was passed to setActivity.
                context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", entity.getId()));
            }
        });

        return convertView;
    }

    class ItemView {
        private TextView tv_product_name;
        private ImageView iv_icon;
        private TextView tv_price;
        private TextView tv_original_price;
        private Button btn_share;
    }

    /**
     * Callback for the share button; it receives the goods id, title, picture URL and redirect
     * URL, in that order.
     */
    public interface OnSeckillClick {
        void onSeckillClickShare(String goodsid, String title, String picurl, String redirecturl);
    }
}
