package com.privilio.loveingrechingdoor.pintuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GrouplistBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

/**
 * 我的拼团：商品图片、标题和团购价
 */
public class PinTuanMyAdapter extends BaseAd<GrouplistBean.ListBean> {

    public PinTuanMyAdapter(Context context, List<GrouplistBean.ListBean> list) {
        setActivity(context, list);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView itemView;
        if (convertView == null) {
            itemView = createItemView();
            convertView = itemView.layout;
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        bindData(itemView, mList.get(position), position);
        return convertView;
    }

    /** 一行：左边图片，右边一列文字 */
    protected ItemView createItemView() {
        ItemView itemView = new ItemView();
        int size = (int) (context.getResources().getDisplayMetrics().density * 90);
        itemView.layout = new LinearLayout(context);
        itemView.img_icon = new ImageView(context);
        itemView.layout.addView(itemView.img_icon, new LinearLayout.LayoutParams(size, size));
        itemView.texts = new LinearLayout(context);
        itemView.texts.setOrientation(LinearLayout.VERTICAL);
        itemView.layout.addView(itemView.texts);
        itemView.tv_title = new TextView(context);
        itemView.texts.addView(itemView.tv_title);
        itemView.tv_price = new TextView(context);
        itemView.texts.addView(itemView.tv_price);
        return itemView;
    }

    protected void bindData(ItemView itemView, GrouplistBean.ListBean entity, int position) {
        Utils.setRoundedImage(entity.getShow_pic(), 10, 3, R.drawable.defalut_c, itemView.img_icon);
        itemView.tv_title.setText(getNullData(entity.getTitle()));
        itemView.tv_price.setText("￥" + getNullData(entity.getPrice()));
    }

    static class ItemView {
        LinearLayout layout, texts;
        ImageView img_icon;
        TextView tv_title, tv_price, tv_button;
        CountdownView cv_countdown;
    }
}
