package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的滚动视图（页面只持有它，不调用它的方法）
 */
public class PullScollToRefreshView extends ScrollView {

    public PullScollToRefreshView(Context context) {
        super(context);
    }

    public PullScollToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
