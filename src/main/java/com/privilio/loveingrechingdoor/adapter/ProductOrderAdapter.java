/*
 * Binds a list of product orders to list rows, filling each row with the buyer name, image, title,
 * unit price, quantity, postage, creation time and a computed total. It then picks the status text
 * and up to two action buttons from the order's numeric status. Row child views are found once and
 * cached in an ItemView holder kept as the view's tag, so recycled rows skip the lookups. The pay
 * button opens a payment activity directly; every other button is forwarded to the OnSeckillClick
 * listener.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MyIntegralCaiZuanPayActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductPayActivity;
import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.OrderProductBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.math.BigDecimal;
import java.util.List;

public class ProductOrderAdapter extends BaseAd<OrderProductBean.ListBean> {
    /**
     * The row button handlers call this listener without a null check, so it must be set through
     * setOnSeckillClick before any cancel, refund, confirm, review or delete button is clicked.
     */
    private OnSeckillClick onSeckillClick;

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    /**
     * Passes the context and order list to the base class; the binding code below then reads them
     * through mList, mInflater and context.
     */
    public ProductOrderAdapter(Context context, List<OrderProductBean.ListBean> list) {
        setActivity(context, list);
    }


    @Override
    protected View setConvertView(View v, final int position) {
        ItemView holder = null;
        // A null view means there is no recycled row. The layout is inflated and each child is
        // looked up once, and the holder is stored as the tag so that later binds take the else
        // branch.
        if (v == null) {
            holder = new ItemView();
            v = mInflater.inflate(R.layout.item_fm_service_order, null);
            holder.tvName = (TextView) findBy(v, R.id.tv_name);
            holder.tvStatus = (TextView) findBy(v, R.id.tv_status);
            holder.imgIcon = (ImageView) findBy(v, R.id.img_icon);
            holder.tvThingName = (TextView) findBy(v, R.id.tv_thing_name);
            holder.tvPrice = (TextView) findBy(v, R.id.tv_price);
            holder.tvNum = (TextView) findBy(v, R.id.tv_num);
            holder.tvNumtwo = (TextView) findBy(v, R.id.tv_numtwo);
            holder.tvAllPrice = (TextView) findBy(v, R.id.tv_all_price);
            holder.tvYunfei = (TextView) findBy(v, R.id.tv_yunfei);
            holder.tvHow = (TextView) findBy(v, R.id.tv_how);
            holder.tv_how_left = (TextView) findBy(v, R.id.tv_how_left);
            holder.tv_time = (TextView) findBy(v, R.id.tv_time);
            v.setTag(holder);
        } else {
            holder = (ItemView) v.getTag();
        }
        // The position indexes mList directly, so it must stay within the list size the base
        // adapter reports.
        final OrderProductBean.ListBean entity = mList.get(position);
        holder.tvName.setText(getNullData(entity.getNickname()));

        Utils.setRoundedImage(entity.getAttach_link(), 10, 3, R.drawable.defalut_c, holder.imgIcon);

        holder.tvThingName.setText(getNullData(entity.getTitle()));
        holder.tvPrice.setText("￥" + getNullData(entity.getPrice()));
        holder.tv_time.setText(getNullData(entity.getCreatetime()));
        holder.tvNum.setText("x" + getNullData(entity.getNum()));
        holder.tvNumtwo.setText("共" + getNullData(entity.getNum()) + "件商品");
        holder.tvYunfei.setText("(运费:￥" + getNullData(entity.getPostage()) + ")");

        // The total is only shown when both quantity and price are non-empty. It multiplies them
        // as BigDecimal and then converts to double; for example, price "12.50" and num "3" give
        // 37.5, shown as "合计:￥37.5". Integer.parseInt throws NumberFormatException if num is not a
        // whole number, and new BigDecimal does the same for a price that is not a decimal.
        if (!TextUtils.isEmpty(entity.getNum())&&!TextUtils.isEmpty(entity.getPrice())){
            holder.tvAllPrice.setText("合计:￥"+new BigDecimal(entity.getPrice()).multiply(BigDecimal.valueOf(Integer.parseInt(entity.getNum()))).doubleValue());
        } else {
            holder.tvAllPrice.setText("");
        }

        // Click listeners are bound again on every bind because views are recycled. Each new
        // listener captures the current entity and position, so a click acts on the row now shown.
        switchStatus(holder, entity, position);
        return v;
    }

    /**
     * 根据不同的状态区分事件
     *
     * @param holder 数据缓存
     * @param entity 实体数据
     */
    private void switchStatus(ItemView holder, final OrderProductBean.ListBean entity, final int positon) {
        // The status must be an integer string, or parseInt throws NumberFormatException. Each
        // known value sets the status text, the visibility and label of both buttons, and their
        // handlers.
        int status = Integer.parseInt(entity.getStatus());

        // Status 0 awaits payment. The left button cancels by relationship id, and the right
        // button opens the payment screen.
        if (status == 0) {
            holder.tvStatus.setText("等待买家付款");
            holder.tv_how_left.setVisibility(View.VISIBLE);
            holder.tv_how_left.setText("取消订单");

            holder.tvHow.setVisibility(View.VISIBLE);
            holder.tvHow.setText("    付款    ");

            holder.tv_how_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.cancleDingdan(entity.getRelationships_id(), positon);
                }
            });
            holder.tvHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category "v" opens MyIntegralCaiZuanPayActivity with both the id and the
                    // orderid. Any other category, or an empty one, opens
                    // MyIntegralProductPayActivity with only the id.
                    if (!TextUtils.isEmpty(entity.getApp_category())){
                        if (entity.getApp_category().equals("v")){
                            context.startActivity(new Intent(context, MyIntegralCaiZuanPayActivity.class)
                                    .putExtra("orderid", entity.getId())
                                    .putExtra("orderids",entity.getOrderid()));
                        }else {
                            context.startActivity(new Intent(context, MyIntegralProductPayActivity.class)
                                    .putExtra("orderid", entity.getId()));
                        }

                    }else {
                        context.startActivity(new Intent(context, MyIntegralProductPayActivity.class)
                                .putExtra("orderid", entity.getId()));
                    }

                }
            });
        }

        // Status 3 means the buyer has paid. The left button is hidden and the right button
        // requests a refund by relationship id.
        if (status == 3) {
            holder.tvStatus.setText("买家已付款");
            holder.tv_how_left.setVisibility(View.GONE);

            holder.tvHow.setVisibility(View.VISIBLE);
            holder.tvHow.setText("    退款    ");

            holder.tvHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.refund(entity.getRelationships_id(), positon);
                }
            });

        }

        // Status 1 means the order has shipped. Only the confirm-receipt button shows, forwarding
        // the relationship id.
        if (status == 1) {
            holder.tvStatus.setText("卖家已发货");

            holder.tv_how_left.setVisibility(View.GONE);

            holder.tvHow.setVisibility(View.VISIBLE);
            holder.tvHow.setText("确认收货");

            holder.tvHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.confirmShouHuo(entity.getRelationships_id(), positon);
                }
            });

        }

        // Status 5 is a finished trade. The left button deletes by order id rather than
        // relationship id, and the right button opens a review.
        if (status == 5) {
            holder.tvStatus.setText("交易成功");

            holder.tv_how_left.setVisibility(View.VISIBLE);
            holder.tv_how_left.setText("删除订单");

            holder.tvHow.setVisibility(View.VISIBLE);
            holder.tvHow.setText("    评价    ");

            holder.tvHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.goValue(entity.getRelationships_id());
                }
            });

            holder.tv_how_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.deleteDingdan(entity.getId(), positon);
                }
            });
        }

        // Statuses above 5 act like 5 and call the same goValue. Only the right button label
        // differs, offering a repeat review.
        if (status > 5) {
            holder.tvStatus.setText("交易成功");

            holder.tv_how_left.setVisibility(View.VISIBLE);
            holder.tv_how_left.setText("删除订单");

            holder.tvHow.setVisibility(View.VISIBLE);
            holder.tvHow.setText("重新评价");

            holder.tvHow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.goValue(entity.getRelationships_id());
                }
            });

            holder.tv_how_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeckillClick.deleteDingdan(entity.getId(), positon);
                }
            });
        }

    }

    /**
     * This holder caches the row's child views, so the lookups run only when a row is first
     * inflated.
     */
    class ItemView {

        private TextView tvName;
        private TextView tvStatus;
        private TextView tvHow;
        private TextView tvYunfei;
        private TextView tvAllPrice;
        private TextView tvNum;
        private TextView tvNumtwo;
        private TextView tvPrice;
        private TextView tvThingName;
        private ImageView imgIcon;
        private TextView tv_how_left;
        private TextView tv_time;

    }

    /**
     * The pkid passed in is the relationship id, except in deleteDingdan, which receives the order
     * id. The position is the adapter index of the clicked row.
     */
    public interface OnSeckillClick{
        void deleteDingdan(String pkid,int position);

        void cancleDingdan(String pkid,int position);

        void refund(String pkid, int position);

        void confirmShouHuo(String pkid, int position);

        /**
         * This is the only callback that gets no row position.
         */
        void goValue(String pkid);
    }



}
