/*
 * Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder):
 * says whether the layout may load more and makes the plain header shown while refreshing (a
 * text with the rotate image beside it, in the stickiness colour). No sticky drawing or animation.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BGAStickinessRefreshViewHolder {
    private final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private int mRotateImageResId;
    private int mStickinessColorResId;

    public BGAStickinessRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setRotateImage(int resId) {
        mRotateImageResId = resId;
    }

    public void setStickinessColor(int colorResId) {
        mStickinessColorResId = colorResId;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    TextView createRefreshHeaderView() {
        TextView header = new TextView(mContext);
        header.setGravity(Gravity.CENTER);
        header.setText("正在刷新...");
        header.setCompoundDrawablesWithIntrinsicBounds(mRotateImageResId, 0, 0, 0);
        if (mStickinessColorResId != 0) {
            header.setTextColor(mContext.getResources().getColor(mStickinessColorResId, null));
        }
        return header;
    }
}
