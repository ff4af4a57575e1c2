/*
 * List row for one service address, showing its name, phone and address in three text views of
 * holder_text_image.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

public class TextImageViewHolder extends BaseViewHolder<ServiceAddressBean.ServiceAddressItemBean>{
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;

    public TextImageViewHolder(ViewGroup parent) {
        // Inflates holder_text_image through the BaseViewHolder constructor.
        super(parent, R.layout.holder_text_image);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        tv_name =(TextView) findViewById(R.id.tv_name);
        tv_phone =(TextView) findViewById(R.id.tv_phone);
        tv_address =(TextView) findViewById(R.id.tv_address);
    }

    @Override
    public void setData(ServiceAddressBean.ServiceAddressItemBean object) {
        // Copies the item's name, phone and address straight into the views, with no empty-value
        // handling.
        super.setData(object);
        tv_name.setText(object.getName());
        tv_phone.setText(object.getPhone());
        tv_address.setText(object.getAddress() );
    }
}
