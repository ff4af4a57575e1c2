/*
 * Stand-in for the Android support library (recyclerview-v7): android.support.v7.widget.LinearLayoutManager,
 * which places a RecyclerView's items one after another across or down.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private final boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestRebuild();
        }
    }

    @Override
    int getOrientation() {
        return mOrientation;
    }

    @Override
    void layoutItems(LinearLayout content, List<View> items) {
        content.setOrientation(mOrientation);
        for (View item : inOrder(items)) {
            content.addView(item);
        }
    }

    /** The items in the order they are placed: last first when the layout is reversed. */
    List<View> inOrder(List<View> items) {
        List<View> ordered = new ArrayList<>(items);
        if (mReverseLayout) {
            Collections.reverse(ordered);
        }
        return ordered;
    }
}
