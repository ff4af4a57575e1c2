package com.privilio.loveingrechingdoor.banner;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的图片加载：交给 Universal Image Loader
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(String.valueOf(path), imageView);
    }
}
