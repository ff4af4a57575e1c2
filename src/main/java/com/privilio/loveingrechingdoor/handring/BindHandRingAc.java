/*
 * An activity subclass whose view setup, data loading and click handling hooks all have empty
 * bodies.
 */
package com.privilio.loveingrechingdoor.handring;

import android.view.View;

import com.privilio.loveingrechingdoor.base.BaseActivity;

public class BindHandRingAc extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
