package com.privilio.loveingrechingdoor.tool;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表高度随内容的线性布局管理器（用在嵌套的 RecyclerView 上）
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
