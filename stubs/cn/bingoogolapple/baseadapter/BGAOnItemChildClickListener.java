/*
 * Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener):
 * told when a child view of an item, registered through setItemChildClickListener, is clicked.
 */
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
