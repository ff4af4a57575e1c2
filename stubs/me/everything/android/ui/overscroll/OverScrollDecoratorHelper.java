/*
 * Stand-in for OverScroll decor (me.everything.android.ui.overscroll.OverScrollDecoratorHelper):
 * no bounce effect; the scroll view shows the platform's own over-scroll edge instead.
 */
package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {
    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
