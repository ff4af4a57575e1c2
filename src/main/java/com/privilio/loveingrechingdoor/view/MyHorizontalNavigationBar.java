package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.liuyk.widget.HorizontalNavigationBar;

/**
 * 商品分类、帖子分类的横向导航栏，每一项显示频道名
 */
public class MyHorizontalNavigationBar extends HorizontalNavigationBar<Channel> {

    public MyHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getItemTitle(Channel item) {
        return item.getChannelName();
    }
}
