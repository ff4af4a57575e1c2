package com.lornera.elementlib.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * @Class    : ElementUtil
 * @Function : 基础工具类（字符串判断、尺寸换算、主SharedPreferences读写、圆形图片）
 */
public class ElementUtil {
    /** log tag */
    public static final String TAG = ElementUtil.class.getSimpleName();

    /** 主SharedPreferences的名称 */
    private static final String MAIN_SP = "MAIN_SP";

    /**
     * 字符串不为null且不为空（去掉首尾空格后）
     */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isNull(String str) {
        return !isNotNull(str);
    }

    /**
     * dip转换为px
     */
    public static int dip2px(Context context, int dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void saveStringToMainSP(Context context, String key, String value) {
        getMainSP(context).edit().putString(key, value).commit();
    }

    /**
     * @return 保存的值，没有时为null
     */
    public static String getStringFromMainSP(Context context, String key) {
        return getMainSP(context).getString(key, null);
    }

    public static void removeValueFromMainSP(Context context, String key) {
        getMainSP(context).edit().remove(key).commit();
    }

    private static SharedPreferences getMainSP(Context context) {
        return context.getSharedPreferences(MAIN_SP, Context.MODE_PRIVATE);
    }

    /**
     * 把图片裁成圆形（以短边为直径，居中）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
