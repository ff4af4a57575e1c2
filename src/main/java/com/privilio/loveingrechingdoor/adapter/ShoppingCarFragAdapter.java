/*
 * Binds shopping-cart rows showing picture, title, price, quantity and an optional attribute line,
 * and lets the user tick items and press the tv_jian and tv_jia buttons. A tick toggles the item's
 * selected flag through selectItem and the two-argument setSelectItem, swaps the tick image,
 * reports the change to the static ShopCarFragment.intance through getTotalPriceaa, refreshes the
 * list and then fires the OnSeckillClick callback. The two buttons act only on selected items and
 * pass the price and the bean to getTotalPrices. ShopCarFragment.intance must be set, and
 * setOnSeckillClick must have been called, before any row is tapped.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.postcircle.frag.ShopCarFragment;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragAdapter extends BaseAd<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> {

    private Context context;
    /**
     * Position of the row ticked last, or -1 after an untick; it is read only by the two-argument
     * setSelectItem during a click, never while binding.
     */
    private int selectItem = -1;//视图切换记录
    public ShoppingCarFragAdapter(Context activity, List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList) {
        setActivity(activity, mList);
        context = activity;
    }
    /**
     * 记录当前选择位置
     */
    private void setSelectItem(int position) {
        selectItem = position;
    }
    /**
     * 获取当前选择位置
     */
    private int getSelectItem() {
        return selectItem;
    }


    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_shopping_good, null);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.img_shape = (ImageView) convertView.findViewById(R.id.img_shape);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_couponPrice = (TextView) convertView.findViewById(R.id.tv_couponPrice);
            holder.tv_color = convertView.findViewById(R.id.tv_color);
            holder.ll_number = convertView.findViewById(R.id.ll_number);
            holder.tv_jian = convertView.findViewById(R.id.tv_jian);
            holder.tv_jia = convertView.findViewById(R.id.tv_jia);

            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }

        // The listeners below capture this row's bean and are set again on each bind, so a
        // recycled view always acts on its current item.
        final AsmGoodsShopCartListBeanTwo.ResultBean.ListBean model = mList.get(position);
        holder.tv_couponPrice.setText(getNullData("￥"+model.getPrice()));

        Utils.setRoundedImage(model.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.img_pic);

        holder.tv_name.setText(getNullData(model.getTitle()));

        holder.tv_count.setText(getNullData(model.getNum()));

        // The tick image is chosen from the bean's flag on every bind, so a recycled row does not
        // keep an earlier item's state.
        if (model.isSelected()) {
            holder.iv_select.setImageResource(R.drawable.gwc_chooseon);
        } else {
            holder.iv_select.setImageResource(R.drawable.gwc_nochoose);
        }

        //设置监听
        final ItemView finalHolder = holder;
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording position before the update makes setSelectItem(position, mList) mark
                // the item selected, while recording -1 in the other branch makes the same call
                // mark it unselected.
                if (!model.isSelected()) {
                    //将当前的item position 保存
                    setSelectItem(position);
                    //更新当前点击item的选中状态
                    setSelectItem(position, mList);
                    finalHolder.iv_select.setImageResource(R.drawable.gwc_chooseon);

                    // Mode 1 is sent on select and 2 on unselect; num and price are parsed here,
                    // so a non-numeric value throws NumberFormatException inside the click.
                    ShopCarFragment.intance.getTotalPriceaa(1, Integer.parseInt(model.getNum()), Float.parseFloat(model.getPrice()), mList);

                } else {
                    //清除当前选择位置
                    setSelectItem(-1);
                    //更新当前点击item的选中状态
                    setSelectItem(position, mList);
                    finalHolder.iv_select.setImageResource(R.drawable.gwc_nochoose);

                    ShopCarFragment.intance.getTotalPriceaa(2, Integer.parseInt(model.getNum()), Float.parseFloat(model.getPrice()), mList);
                }
                // Rebinds all rows from their flags after the icon was already swapped directly.
                ShoppingCarFragAdapter.this.notifyDataSetChanged();
                //回调接口
                onSeckillClick.onSeckillisClick();
            }
        });

        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a selected item changes the total; "0" is sent for tv_jian and "1" for
                // tv_jia, each with the unit price and the bean.
                if (model.isSelected()) {
                    ShopCarFragment.intance.getTotalPrices("0", Float.parseFloat(model.getPrice()),model);
                }
            }
        });

        holder.tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.isSelected()) {
                    ShopCarFragment.intance.getTotalPrices("1", Float.parseFloat(model.getPrice()),model);
                }
            }
        });


        // The attribute line is set to GONE when empty, so it takes no space in the row.
        if (!TextUtils.isEmpty(model.getAttr_value())){
            holder.tv_color.setVisibility(View.VISIBLE);
            holder.tv_color.setText(model.getAttr_value());
        }else {
            holder.tv_color.setVisibility(View.GONE);
        }

        return convertView;
    }



    /**
     * 更新选中状态
     */
    private void setSelectItem(final int position, ArrayList<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList) {
        // Marks the bean at position as selected only when position equals the recorded
        // selectItem, otherwise as unselected; other beans keep their flags, so several items can
        // stay selected at once.
        if (getSelectItem() == position) {
            mList.get(position).setSelected(true);
        } else {
            mList.get(position).setSelected(false);
        }
    }

    private OnSeckillClick onSeckillClick;

    /**
     * 设置回调
     */
    public void setOnSeckillClick(OnSeckillClick mOnMixClickListener) {
        this.onSeckillClick = mOnMixClickListener;
    }


    /**
     * 自定义回调接口
     */
    public interface OnSeckillClick {
        void onSeckillClick(List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList);
        //选择按钮点击
        void onSeckillisClick();
    }

    private class ItemView {
        ImageView img_shape;
        ImageView img_pic, iv_select;
        TextView tv_name, tv_couponPrice, tv_count, tv_color,tv_jian,tv_jia;
        LinearLayout ll_number;
    }
}
