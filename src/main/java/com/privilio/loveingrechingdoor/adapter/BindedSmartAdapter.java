/*
 * Shows the user's bound smart devices as rows of an icon and a title. The icon comes from each
 * entry's show_pic through Utils.setRoundedImage, and the title is set straight from getTitle. Row
 * views are found once and reused through an ItemView tag.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

/**
 * 已绑定智能硬件
 */
public class BindedSmartAdapter extends BaseAd<GetBindDeviceBean.ResultBean> {

    public BindedSmartAdapter(Context context, List<GetBindDeviceBean.ResultBean> list) {
        setActivity(context, list);

    }


    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        // A new row is inflated and its two views are cached in the tag. Recycled rows take them
        // back from the tag instead.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_bined_smart, null);
            itemView.iv_icon = (ImageView) findBy(convertView, R.id.iv_icon);
            itemView.tv_smart_name = (TextView) findBy(convertView, R.id.tv_smart_name);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        final GetBindDeviceBean.ResultBean entity = mList.get(position);

        Utils.setRoundedImage(entity.getShow_pic(), 10, 3, R.drawable.defalut_c, itemView.iv_icon);
        // There is no getNullData guard here. A null title shows as empty text, since TextView
        // treats null as an empty string.
        itemView.tv_smart_name.setText(entity.getTitle());

        return convertView;
    }


    class ItemView {

        private ImageView iv_icon;
        private TextView tv_smart_name;
    }
}
