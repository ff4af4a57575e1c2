/*
 * Generic RecyclerView row holder that can inflate its own layout and passes row clicks, with the
 * bound item, to an overridable hook.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final String TAG = BaseViewHolder.class.getSimpleName();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * The layout is inflated with attachToRoot false because the RecyclerView attaches the row
     * itself; only this constructor calls onInitializeView.
     */
    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }
    public void onInitializeView() {
    }
    public <T extends View> T findViewById(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }
    /**
     * Each call replaces the row's click listener, so a recycled row reports the item from its
     * latest bind.
     */
    public void setData(final T data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(data);
            }
        });
    }
    public void onItemViewClick(T data) {
    }
}
