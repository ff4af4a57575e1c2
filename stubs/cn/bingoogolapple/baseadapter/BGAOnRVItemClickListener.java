/*
 * Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener):
 * told when a RecyclerView item of a BGARecyclerViewAdapter is clicked.
 */
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
