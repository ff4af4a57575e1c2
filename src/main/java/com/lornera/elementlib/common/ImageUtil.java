package com.lornera.elementlib.common;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @Class    : ImageUtil
 * @Function : 把待上传的图片保存到SD卡
 */
public class ImageUtil {
    private static final String TAG = ImageUtil.class.getSimpleName();

    /** 图片保存目录 */
    public static String path = Environment.getExternalStorageDirectory() + "/elementlib/image/";

    /**
     * 以PNG格式保存图片到 path + fileName
     */
    public static void storeInSD(Bitmap bitmap, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Log.e(TAG, "storeInSD Exception " + e.getMessage());
        }
    }
}
