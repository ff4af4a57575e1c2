/*
 * Stand-in for the Android support library (recyclerview-v7): android.support.v7.widget.GridLayoutManager,
 * which places a RecyclerView's items in rows (or columns) of spanCount equal cells.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    void layoutItems(LinearLayout content, List<View> items) {
        content.setOrientation(getOrientation());
        boolean vertical = getOrientation() == VERTICAL;
        items = inOrder(items);
        LinearLayout line = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % mSpanCount == 0) {
                line = new LinearLayout(content.getContext());
                line.setOrientation(vertical ? HORIZONTAL : VERTICAL);
                line.setWeightSum(mSpanCount);
                content.addView(line, vertical
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            View item = items.get(i);
            ViewGroup.LayoutParams source = item.getLayoutParams();
            LinearLayout.LayoutParams cell = source instanceof ViewGroup.MarginLayoutParams
                    ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) source)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (vertical) {
                cell.width = 0;
            } else {
                cell.height = 0;
            }
            cell.weight = 1;
            line.addView(item, cell);
        }
    }
}
