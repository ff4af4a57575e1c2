/*
 * Passes a loaded bitmap along with an image position and an ImageView.
 */
package com.lornera.elementlib.control.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 本地加载图片回调接口
 */
public interface OnMyFileLoadListener {

    public void onfileLoad(int imagePosition, ImageView imageView, Bitmap bitmap);

}
