/*
 * Stand-in for AndroidPicker (cn.addapp.pickers.picker.SinglePicker): a dialog listing the items
 * (their toString) with one selected; "确定" hands the selected index and item to the
 * OnItemPickListener, "取消" closes it. The background and the button colours and text sizes are
 * applied to the dialog's list and buttons; the wheel's own look (top bar, lines, item colours and
 * width, looping) has nothing to act on. No wheel or looping scroll.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private final Activity mActivity;
    private final List<T> mItems;
    private int mSelectedIndex;
    private OnItemPickListener<T> mOnItemPickListener;
    private int mBackgroundColor;
    private int mCancelTextColor;
    private int mCancelTextSize;
    private int mSubmitTextColor;
    private int mSubmitTextSize;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mOnItemPickListener = listener;
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setTopHeight(int topHeight) {
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int height) {
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        mCancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        mSubmitTextSize = size;
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setPressedTextColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setItemWidth(int itemWidth) {
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(labels, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnItemPickListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
                            mOnItemPickListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
                        }
                    }
                })
                .show();
        if (mBackgroundColor != 0) {
            dialog.getListView().setBackgroundColor(mBackgroundColor);
        }
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mCancelTextColor, mCancelTextSize);
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mSubmitTextColor, mSubmitTextSize);
    }

    private static void style(Button button, int color, int size) {
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (size > 0) {
            button.setTextSize(size);
        }
    }
}
