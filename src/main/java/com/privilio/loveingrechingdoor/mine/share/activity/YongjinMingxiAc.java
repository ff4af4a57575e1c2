/*
 * An activity with empty layout and data hooks: it sets no view, loads nothing, and ignores every
 * click.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.view.View;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

public class YongjinMingxiAc extends BaseTwoActivity {

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
