package com.privilio.loveingrechingdoor.tool;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 高度随内容的网格布局管理器（用在嵌套的 RecyclerView 上）
 */
public class WrapContentGirdLayoutManager extends GridLayoutManager {

    public WrapContentGirdLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
