package com.privilio.loveingrechingdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/** 测试里点屏幕上看得见的文字、取列表的项 */
public final class ViewTexts {
    private ViewTexts() {
    }

    /** 点 root 下文字为 text 的那个看得见的 TextView（标签、频道等），它不接点击时点接它的行或按钮 */
    public static void click(View root, String text) {
        View view = JobTestSupport.viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + JobTestSupport.shown(root));
        }
        // Climbs to the nearest clickable ancestor. If there is none, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** 列表第 position 项的视图，如列表显示它时一样由适配器生成 */
    public static View item(ListView list, int position) {
        // The convertView is null, so each call builds a new row.
        return list.getAdapter().getView(position, null, list);
    }

    /** RecyclerView 放好的各项（头部在前） */
    public static ViewGroup items(RecyclerView list) {
        // Expects a ViewGroup as the first child of the list's first child; any other layout
        // throws here.
        return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }
}
