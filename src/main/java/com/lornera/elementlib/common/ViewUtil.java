/*
 * Static helpers for Android views: deferred scrolling of a ScrollView, and sizing a view's
 * existing LayoutParams in dp or in proportion to screen width against a 480- or 720-wide design.
 * They also build ListView popup menus shown below or above an anchor, run a sliding indicator
 * animation, set compound drawables on a TextView, create LayoutParams for the common layouts,
 * hide the soft keyboard and append styled text. The scroll helpers post to a Handler created on
 * the calling thread, so they must be called from a thread with a Looper, usually the UI thread.
 * The popup helpers return the shown window, or null when building or showing it fails.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

public class ViewUtil {
    private static final String TAG = ViewUtil.class.getSimpleName();

    /**
     * 滚动到指定控件顶部
     * 
     * @param sv 指定父容器
     * @param needSmooth 是否平滑拖动
     */
    public static void scrollToTop(ScrollView sv, boolean needSmooth) {
        final ScrollView v = sv;
        final boolean needSmooth1 = needSmooth;
        // Posting defers the scroll until messages already queued on this thread have run; with a
        // null ScrollView the posted task does nothing.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                if (v != null) {
                    if (needSmooth1) {
                        v.smoothScrollTo(0, 0);
                    } else {
                        v.scrollTo(0, 0);
                    }
                }
            }
        });
    }

    /**
     * 滚动到指定控件底部
     * 
     * @param sv 指定父容器
     * @param inner 需要滚动到的指定控件
     * @param needSmooth 是否平滑拖动
     */
    public static void scrollToBottom(ScrollView sv, View inner, boolean needSmooth) {
        final ScrollView v = sv;
        final boolean needSmooth1 = needSmooth;
        final View inner1 = inner;
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                if (v != null && inner1 != null) {
                    // Example: content measured at 1500 px in an 800 px ScrollView gives 700.
                    // Content shorter than the view gives a negative value, which is clamped to 0.
                    // The inner view must already have been measured.
                    int offset = inner1.getMeasuredHeight() - v.getHeight();
                    if (offset < 0) {
                        offset = 0;
                    }

                    if (needSmooth1) {
                        v.smoothScrollTo(0, offset);
                    } else {
                        v.scrollTo(0, offset);
                    }
                }
            }
        });
    }

    /**
     * 根据当前屏幕密度自适应View尺寸（指定dip，像素会根据当前屏幕密度自动调整）
     * 
     * @param context 上下文
     * @param view 需要布局的View
     * @param width 布局宽度（用dip表示）
     * @param height 布局的高度（用dip表示）
     */
    public static void autoLayoutParamsByDensity(Context context, View view, int width, int height) {
        // The view must already have LayoutParams, since they are changed in place and then
        // reapplied to trigger a new layout.
        LayoutParams p = view.getLayoutParams();
        p.width = ElementUtil.dip2px(context, width);
        p.height = ElementUtil.dip2px(context, height);
        view.setLayoutParams(p);
    }

    /**
     * 根据当前设置的宽高直接布局
     * 
     * @param view 需要布局的View
     * @param width 布局宽度
     * @param height 布局的高度
     */
    public static void autoLayoutParamsDirectly(View view, int width, int height) {
        // Values are taken as pixels, or as the negative MATCH_PARENT / WRAP_CONTENT constants.
        LayoutParams p = view.getLayoutParams();
        p.width = width;
        p.height = height;
        view.setLayoutParams(p);
    }

    /**
     * 以宽度为480的设计图为基准调整布局
     * 
     * @param context 上下文
     * @param view 需要布局的View
     * @param width 布局宽度
     * @param height 布局的高度
     */
    public static void autoLayoutParamsBy480(Context context, View view, int width, int height) {
        LayoutParams p = view.getLayoutParams();

        // Both dimensions use the width ratio, so the design's aspect ratio is kept whatever the
        // screen height.
        p.width = autoLengthBy480(context, width);
        p.height = autoLengthBy480(context, height);

        view.setLayoutParams(p);
    }

    /**
     * 根据当前照设计图为720*1280调整accur_720为基准的布局
     * 
     * @param context
     * @param view
     * @param width
     * @param height
     */
    public static void autoLayoutParamsBy720(Context context, View view, int width, int height) {
        LayoutParams p = view.getLayoutParams();

        p.width = autoLengthBy720(context, width);
        p.height = autoLengthBy720(context, height);

        view.setLayoutParams(p);
    }

    public static int autoLengthBy480(Context context, int length) {
        // Multiplies before dividing to keep precision in integer math: a 1080 px wide screen and
        // length 100 give 108000 / 480 = 225.
        return ElementUtil.getScreenWidth(context) * length / 480;
    }

    public static int autoLengthBy720(Context context, int length) {
        // The same scaling against a 720-wide design: 1080 * 100 / 720 = 150 on a 1080 px wide
        // screen.
        return ElementUtil.getScreenWidth(context) * length / 720;
    }

    /**
     * 获取TextView显示内容的长度
     * 
     * @param tv
     * @param text
     * @return
     */
    public static float getRealWidth(TextView tv, String text) {
        // The result uses the TextView's current paint, so its text size and typeface count. It
        // measures the text as a single line, without padding.
        Paint paint = tv.getPaint();
        // 得到使用该paint写上text的时候,像素为多少
        return paint.measureText(text);
    }

    public static PopupWindow showMenuDown(Context mContext, View view, int leftRightPadding, int top, BaseAdapter ba,
            OnItemClickListener onItemClickListener) {
        PopupWindow window = null;
        try {
            LinearLayout menuLayout = new LinearLayout(mContext);
            // FILL_PARENT is the older name of MATCH_PARENT.
            menuLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            ListView lv = new ListView(mContext);
            lv.setCacheColorHint(0);
            lv.setDivider(null);
            lv.setVerticalFadingEdgeEnabled(false);
            lv.setVerticalScrollBarEnabled(false);
            menuLayout.addView(lv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            // The popup is narrower than the anchor by the padding on each side: a 600 px anchor
            // with padding 20 gives 560, and the x offset of 20 below centres it under the anchor.
            // The final true makes the window focusable.
            window =
                    new PopupWindow(menuLayout, view.getWidth() - leftRightPadding * 2, LayoutParams.WRAP_CONTENT,
                            true);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            // Together with setOutsideTouchable, a background drawable lets the popup receive
            // outside touches and be dismissed by them.
            window.setBackgroundDrawable(new BitmapDrawable());
            if (lv != null) {
                lv.setCacheColorHint(0);
                lv.setAdapter(ba);
                lv.setFocusable(true);
                lv.setOnItemClickListener(onItemClickListener);
            }
            window.showAsDropDown(view, leftRightPadding, top);
        } catch (Exception e) {
            LogTool.e(TAG, e);
            window = null;
        }
        return window;
    }

    /**
     * Unlike showMenuDown, the height must be given, because the popup's top is computed from it.
     */
    public static PopupWindow showMenuUp(Context mContext, View view, int leftRightPadding, int top, int height,
            BaseAdapter ba, OnItemClickListener onItemClickListener) {
        PopupWindow window = null;
        try {
            LinearLayout menuLayout = new LinearLayout(mContext);
            menuLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            ListView lv = new ListView(mContext);
            lv.setCacheColorHint(0);
            lv.setDivider(null);
            lv.setVerticalFadingEdgeEnabled(false);
            lv.setVerticalScrollBarEnabled(false);
            menuLayout.addView(lv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            window =
                    new PopupWindow(menuLayout, view.getWidth() - leftRightPadding * 2, LayoutParams.WRAP_CONTENT,
                            true);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new BitmapDrawable());
            if (lv != null) {
                lv.setCacheColorHint(0);
                lv.setAdapter(ba);
                lv.setFocusable(true);
                lv.setOnItemClickListener(onItemClickListener);
            }
            int[] viewLocation = getViewLocation(view);
            // 此处的y为转换为window坐标后的y轴坐标
            int y = viewLocation[1] - height;
            window.setHeight(height);
            // x starts at the anchor's left edge plus the padding, which matches the horizontal
            // placement in showMenuDown.
            window.showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] + leftRightPadding, y + top);

        } catch (Exception e) {
            LogTool.e(TAG, e);
            window = null;
        }
        return window;
    }

    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        // Fills [x, y] with the view's top-left corner in screen coordinates.
        view.getLocationOnScreen(location);
        return location;
    }

    public static void moveLine(ImageView line, int fromC, int selectPos) {
        // A duration of -1 selects the default of 80 ms in the overload below.
        moveLine(line, fromC, selectPos, -1);
    }

    /**
     * 移动引导线
     * 
     * @param line
     */
    public static void moveLine(ImageView line, int fromC, int selectPos, long duration) {
        // fromC and selectPos are x offsets in pixels from the view's layout position, not screen
        // positions. The view itself never moves, so the next call should pass the previous
        // selectPos as fromC for the line to start where it visibly stopped.
        TranslateAnimation anim = new TranslateAnimation(fromC, selectPos, 0, 0);
        // Any non-positive duration falls back to 80 ms.
        anim.setDuration(duration > 0 ? duration : 80);
        // Keeps the line at its end position after the animation instead of jumping back.
        anim.setFillAfter(true);
        // Raises the line above its siblings so it is not hidden behind them while sliding.
        line.bringToFront();
        line.startAnimation(anim);
    }

    public static void setTextViewDrawable(Context context, TextView tv, int leftRes, int topRes, int rightRes,
            int bottomRes, int paddingDP) {
        // A resource id of 0 or less gives null, which leaves that side without a drawable.
        tv.setCompoundDrawables(ViewUtil.getTextViewDrawable(context, leftRes),
                ViewUtil.getTextViewDrawable(context, topRes), ViewUtil.getTextViewDrawable(context, rightRes),
                ViewUtil.getTextViewDrawable(context, bottomRes));
        tv.setCompoundDrawablePadding(ElementUtil.dip2px(context, paddingDP));
    }

    public static Drawable getTextViewDrawable(Context context, int resId) {
        Drawable drawable = null;
        if (resId > 0) {
            drawable = context.getResources().getDrawable(resId);
            // setCompoundDrawables uses each drawable's own bounds, so they are set here to its
            // minimum size; without bounds the drawable would not be shown.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * 填充父控件
     * 
     * @return
     */
    public static LinearLayout.LayoutParams getLLP() {
        // The width fills the parent while the height wraps its content.
        return new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams getLLP(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * 宽度填充父控件，指定高度
     * 
     * @return
     */
    public static LinearLayout.LayoutParams getLLP(int height) {
        return new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
    }

    /**
     * 填充父控件
     * 
     * @return
     */
    public static LinearLayout.LayoutParams getTLP() {
        // A TableLayout.LayoutParams, returned through its LinearLayout.LayoutParams supertype.
        return new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static TableLayout.LayoutParams getTLP(int width, int height) {
        return new TableLayout.LayoutParams(width, height);
    }

    /**
     * 宽度填充父控件，指定高度
     * 
     * @return
     */
    public static TableLayout.LayoutParams getTLP(int height) {
        return new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
    }

    /**
     * 填充父控件
     * 
     * @return
     */
    public static RelativeLayout.LayoutParams getRLP() {
        return new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static RelativeLayout.LayoutParams getRLP(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * 宽度填充父控件，指定高度
     * 
     * @return
     */
    public static RelativeLayout.LayoutParams getRLP(int height) {
        return new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
    }

    /**
     * 填充父控件
     * 
     * @return
     */
    public static FrameLayout.LayoutParams getFLP() {
        return new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static FrameLayout.LayoutParams getFLP(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * 宽度填充父控件，指定高度
     * 
     * @return
     */
    public static FrameLayout.LayoutParams getFLP(int height) {
        return new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
    }

    public static void hideSoftInput(Context context, IBinder ibinder) {
        // A null window token does nothing.
        if (ibinder != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(ibinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 添加不同字体到相同的TextView（也实现了添加不同字体到EditText）
     * 
     * @param tv
     * @param str
     * @param resID
     */
    public static void appendSpecialText(TextView tv, String str, int resID) {
        SpannableString spanText = new SpannableString(str);
        // The style covers only the appended string, so text already in the view keeps its look;
        // resID is a text appearance style resource.
        spanText.setSpan(new TextAppearanceSpan(tv.getContext(), resID), 0, spanText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spanText);
    }
}
