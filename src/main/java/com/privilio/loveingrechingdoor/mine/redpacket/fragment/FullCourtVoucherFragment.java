/*
 * Supplies the red packet layout to its lazy-loading base class, but neither the lazy-load hook
 * nor the view-setup hook adds any data or behaviour.
 */
package com.privilio.loveingrechingdoor.mine.redpacket.fragment;

import android.view.View;

import cn.pelsanor.asm.R;

//享优惠
public class FullCourtVoucherFragment extends LazyLoadFragmentTwo {

    @Override
    protected int setContentView() {
        return R.layout.fragment_red_packet;
    }

    @Override
    protected void lazyLoad(View view) {

    }

    @Override
    protected void initMView(View rootView) {

    }

}
