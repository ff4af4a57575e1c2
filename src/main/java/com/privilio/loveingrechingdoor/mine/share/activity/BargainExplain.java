/*
 * Shows the bargain rules screen: initView sets its layout and a fixed toolbar title, while the
 * data-loading and click handlers do nothing.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 说明：砍价规则
 */

public class BargainExplain extends BaseTwoActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.ac_bargain_explain);
        mToolbarLayout.setTitle("活动规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
