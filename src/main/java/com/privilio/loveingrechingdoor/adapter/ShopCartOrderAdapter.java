/*
 * Shows the cart items of an order as rows with picture, title, price and quantity. A fresh row
 * inflates item_order_goods and caches its four views in an ItemView tag, and a recycled row reads
 * them back.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.view.EmptyUtils;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class ShopCartOrderAdapter extends BaseAd<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> {

    public ShopCartOrderAdapter(Context activity, List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList) {
        setActivity(activity, mList);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_order_goods, null);
            holder.imgIcon = (ImageView) findBy(convertView, R.id.img_icon);
            holder.tv_product_name = (TextView) findBy(convertView, R.id.tv_product_name);
            holder.tv_price = (TextView) findBy(convertView, R.id.tv_price);
            holder.tv_num = (TextView) findBy(convertView, R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        AsmGoodsShopCartListBeanTwo.ResultBean.ListBean bean = mList.get(position);
        Utils.setRoundedImage(bean.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.imgIcon);
        holder.tv_product_name.setText(getNullData(bean.getTitle()));
        // The price is parsed only when it is non-empty, since Float.parseFloat throws on an empty
        // string; a non-numeric price still throws NumberFormatException.
        if (EmptyUtils.isNotEmpty(bean.getPrice())) {
            // The value is formatted with the "0.00" pattern by Utils.toNumber and then parsed
            // back to a float, so the shown text follows Java's float printing: a formatted
            // "12.50" appears as "￥12.5".
            float aa = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat(bean.getPrice())));
            holder.tv_price.setText("￥" + aa);
        }


        // The quantity is prefixed with "x", so a num of "3" shows as "x3".
        holder.tv_num.setText("x" + getNullData(bean.getNum()));
        return convertView;
    }

    class ItemView {
        private ImageView imgIcon;
        private TextView tv_product_name, tv_price, tv_num;
    }
}
