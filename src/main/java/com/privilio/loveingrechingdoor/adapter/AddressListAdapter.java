/*
 * Turns a list of service addresses into rows that show name, phone, address with house number, a
 * default-address toggle, and edit and delete actions. Each row is inflated once and its views are
 * kept in an ItemView tag, which later binds reuse. Taps go out through OnSeckillClick, so the
 * host must register a listener with setOnSeckillClick before any row can be tapped.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

import java.util.List;

/**
 * 地址列表
 *
 */
public class AddressListAdapter extends BaseAd<ServiceAddressBean.ServiceAddressItemBean> {

    /**
     * Receives all three row actions. It is called without a null check, so a tap before a
     * listener is set throws.
     */
    private AddressListAdapter.OnSeckillClick onSeckillClick;


    public AddressListAdapter(Context context, List<ServiceAddressBean.ServiceAddressItemBean> list) {
        setActivity(context, list);
    }


    public void setOnSeckillClick(AddressListAdapter.OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;

    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        // A null convertView means there is no recycled row to reuse. The layout is inflated and
        // the six views are looked up once, then stored in the tag so later binds skip the
        // lookups.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_address_list, null);
            itemView.tvName = (TextView) findBy(convertView, R.id.tv_name);
            itemView.tvPhone = (TextView) findBy(convertView, R.id.tv_phone);
            itemView.tvAddress = (TextView) findBy(convertView, R.id.tv_address);
            itemView.rdAgree = (TextView) findBy(convertView, R.id.rd_agree);
            itemView.tvEdit = (TextView) findBy(convertView, R.id.tv_edit);
            itemView.tvDelete = (TextView) findBy(convertView, R.id.tv_delete);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        final ServiceAddressBean.ServiceAddressItemBean entity = mList.get(position);
        // Status "1" marks the default address: the toggle shows as chosen and is disabled so it
        // can't be tapped again. Status "0" shows it as tappable. Any other status leaves the
        // toggle as a recycled row last set it.
        if ("1".equals(getNullData(entity.getStatus()))) {
            itemView.rdAgree.setText("默认地址");
            itemView.rdAgree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_choose, 0, 0, 0);
            itemView.rdAgree.setTextColor(context.getResources().getColor(R.color.text_blue));
            itemView.rdAgree.setEnabled(false);

        } else if ("0".equals(getNullData(entity.getStatus()))) {
            itemView.rdAgree.setText("设为默认");
            itemView.rdAgree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_addr_selector, 0, 0, 0);
            itemView.rdAgree.setTextColor(context.getResources().getColor(R.color.fm_mine_nickname));
            itemView.rdAgree.setEnabled(true);
        }


        itemView.tvName.setText(getNullData(entity.getName()));
        itemView.tvPhone.setText(getNullData(entity.getPhone()));
        itemView.tvAddress.setText(getNullData(entity.getAddress() + entity.getHouse_number()));
        // These listeners capture this bind's entity and position. They are replaced on every
        // bind, so a recycled row never reports the item it showed before.
        itemView.rdAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick(entity.getId());
            }
        });

        itemView.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick2(position);
            }
        });


        itemView.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick3(entity.getId(), position);
            }
        });


        return convertView;
    }

    /**
     * onSeckillClick carries the id for set-as-default, onSeckillClick2 carries the row position
     * for edit, and onSeckillClick3 carries both id and position for delete.
     */
    public interface OnSeckillClick {
        void onSeckillClick(String id);

        void onSeckillClick2(int position);

        void onSeckillClick3(String id, int position);
    }

    /**
     * Holds a row's looked-up views so that a recycled row skips findBy.
     */
    class ItemView {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView rdAgree;
        private TextView tvEdit;
        private TextView tvDelete;

    }
}
