package com.privilio.loveingrechingdoor.base;

import android.widget.TextView;

import cn.pelsanor.asm.R;

/**
 * 只有一段文字的说明、协议页面：标题和正文由子类给出
 */
public abstract class TextExplainActivity extends BaseTwoActivity {
    private final int titleRes;
    private final int textRes;

    protected TextExplainActivity(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ac_text_explain);
        mToolbarLayout.setTitle(getString(titleRes));
        ((TextView) findViewById(R.id.tv_explain)).setText(textRes);
    }

    @Override
    protected void initData() {
    }
}
