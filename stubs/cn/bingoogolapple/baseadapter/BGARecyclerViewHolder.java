/*
 * Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter.BGARecyclerViewHolder): the
 * RecyclerView holder of a BGARecyclerViewAdapter item, carrying its view-holder helper.
 */
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    final BGAViewHolderHelper mViewHolderHelper;

    BGARecyclerViewHolder(RecyclerView recyclerView, View itemView) {
        super(itemView);
        mViewHolderHelper = new BGAViewHolderHelper(recyclerView, itemView);
    }
}
