package com.privilio.loveingrechingdoor.view;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;

/**
 * 数字格式化与圆角图片加载
 */
public class Utils {

    /**
     * 按格式（如 "0.00"）格式化数字
     */
    public static String toNumber(String pattern, float value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 加载网络图片并画成圆角
     *
     * @param cornerRadius 圆角半径（像素）
     * @param margin       图片四周留白（像素）
     * @param defaultImage 加载中、地址为空或失败时显示的图片
     */
    public static void setRoundedImage(String url, int cornerRadius, int margin, int defaultImage, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius, margin))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
