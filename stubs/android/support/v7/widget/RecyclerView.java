/*
 * Stand-in for the Android support library (recyclerview-v7): android.support.v7.widget.RecyclerView.
 * Creates and binds a holder for every item of its adapter and lets its layout manager place
 * them in a scrolling line (or grid); any change the adapter reports rebuilds the items, a changed
 * item is bound again. No recycling, animation or decoration.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (positionStart + itemCount > mHolders.size()) {
                rebuild();
                return;
            }
            for (int position = positionStart; position < positionStart + itemCount; position++) {
                mAdapter.bindViewHolder(mHolders.get(position), position);
            }
        }
    };
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private FrameLayout mScroller;
    private LinearLayout mContent;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        rebuild();
    }

    /** Every item is laid out anyway, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        final View item = mHolders.get(position).itemView;
        post(new Runnable() {
            @Override
            public void run() {
                if (item.getParent() == null || mContent == null) {
                    return;
                }
                Rect rect = new Rect();
                mContent.offsetDescendantRectToMyCoords(item, rect);
                mScroller.scrollTo(rect.left, rect.top);
            }
        });
    }

    /** Makes a holder for each item, binds it, and has the layout manager place the item views. */
    void rebuild() {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
        }
        mHolders.clear();
        if (mContent != null) {
            mContent.removeAllViews();
        }
        if (mAdapter == null || mLayout == null) {
            return;
        }
        boolean vertical = mLayout.getOrientation() == VERTICAL;
        if (mScroller == null || (mScroller instanceof ScrollView) != vertical) {
            removeAllViews();
            mScroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            mContent = new LinearLayout(getContext());
            mScroller.addView(mContent, vertical
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        List<View> items = new ArrayList<>();
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
            mAdapter.bindViewHolder(holder, position);
            mHolders.add(holder);
            items.add(holder.itemView);
        }
        mLayout.layoutItems(mContent, items);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(position, 1);
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }
    }

    /** Told of an adapter's changes; by default a changed item counts as a change of everything. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Places the item views: in a line (LinearLayoutManager) or a grid (GridLayoutManager). */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        abstract int getOrientation();

        abstract void layoutItems(LinearLayout content, List<View> items);

        void requestRebuild() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }
    }
}
