package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

/**
 * 页面顶部的标题栏：返回、标题、右侧文字或图标（BaseActivity 的标题栏，BaseTwoActivity 的 mToolbarLayout）
 */
public class ToolbarLayout extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvRight = (TextView) findViewById(R.id.Right_tv2);
        ivRight = (ImageView) findViewById(R.id.toolbar_right_img);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 右侧文字，显示时隐藏右侧图标 */
    public void setRightTxt(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
        showRightIcon();
    }

    public void setRightIcon(Drawable drawable) {
        ivRight.setImageDrawable(drawable);
        showRightIcon();
    }

    private void showRightIcon() {
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public View getTitlebar() {
        return this;
    }
}
