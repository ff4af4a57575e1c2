/*
 * Shows a static temperature explanation screen: initView inflates its layout and sets the toolbar
 * title, while initData and onClick do nothing.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 体温说明
 */
public class TempertureExplainAc extends BaseTwoActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.ac_tempeture_expalin);
        mToolbarLayout.setTitle("体温说明");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
