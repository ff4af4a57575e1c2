/*
 * Binds service addresses into rows of the dialog list layout, showing only name, phone, and the
 * address followed by the house number. Rows follow the same pattern as the list adapter. Views
 * are found once on inflation, kept in an ItemView tag, and refilled from mList on each call.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

import java.util.List;

public class AddressListAdapters extends BaseAd<ServiceAddressBean.ServiceAddressItemBean> {
    /**
     * Host callback stored by setOnSeckillClick. Its interface has the same three-method shape as
     * the list adapter's.
     */
    private AddressListAdapters.OnSeckillClick onSeckillClick;
    public AddressListAdapters(Context context, List<ServiceAddressBean.ServiceAddressItemBean> list) {
        setActivity(context, list);
    }


    public void setOnSeckillClick(AddressListAdapters.OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        // Only a fresh inflation looks up the three text views. A recycled row brings them back
        // through its tag.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_address_dialog, null);
            itemView.tvName = (TextView) findBy(convertView, R.id.tv_name);
            itemView.tvPhone = (TextView) findBy(convertView, R.id.tv_phone);
            itemView.tvAddress = (TextView) findBy(convertView, R.id.tv_address);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        final ServiceAddressBean.ServiceAddressItemBean entity = mList.get(position);
        itemView.tvName.setText(getNullData(entity.getName()));
        itemView.tvPhone.setText(getNullData(entity.getPhone()));
        // The address line is the street address with the house number appended directly, with no
        // separator between them.
        itemView.tvAddress.setText(getNullData(entity.getAddress() + entity.getHouse_number()));
        return convertView;
    }

    public interface OnSeckillClick {
        void onSeckillClick(String id);

        void onSeckillClick2(int position);

        void onSeckillClick3(String id, int position);
    }

    class ItemView {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;

    }
}
