package com.privilio.loveingrechingdoor.base;

import android.view.View;

import cn.pelsanor.asm.R;

/**
 * 带 mToolbarLayout 标题栏的页面基类：标题栏一直显示，左边返回，右边的文字或图标点击时调用 onToolbarRightClick
 */
public abstract class BaseTwoActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        showBackBtn();
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarRightClick(v);
            }
        };
        mToolbarLayout.getRightTextView().setOnClickListener(rightListener);
        mToolbarLayout.findViewById(R.id.toolbar_right_img).setOnClickListener(rightListener);
    }

    /** 点击标题栏右侧的文字或图标 */
    public void onToolbarRightClick(View view) {
    }

    public void showSaveDialog() {
        showProgressDialog(getResources().getString(R.string.progress_save));
    }
}
