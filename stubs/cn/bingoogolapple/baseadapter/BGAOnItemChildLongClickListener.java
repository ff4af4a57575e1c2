/*
 * Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter.BGAOnItemChildLongClickListener):
 * the listener type for a long click on a child view of an item.
 */
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * No adapter in these stubs accepts this listener, unlike BGABaseAdapter, whose adapters have
 * setOnItemChildLongClickListener.
 */
public interface BGAOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
