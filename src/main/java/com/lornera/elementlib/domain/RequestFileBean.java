package com.lornera.elementlib.domain;

import android.content.Context;
import android.os.Handler;

import com.lornera.elementlib.control.listener.OnFileLoadListener;

/**
 * @Class    : RequestFileBean
 * @Function : 下载图片文件的请求（同一图片URL视为同一请求）
 */
public class RequestFileBean {
    private Context context;
    private Handler hanlder;
    private OnFileLoadListener listener;
    private String imgUrl;
    private String paramPath;
    private int index;
    private String tag;
    private int imageWidth;
    private int imageHeight;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Handler getHanlder() {
        return hanlder;
    }

    public void setHanlder(Handler hanlder) {
        this.hanlder = hanlder;
    }

    public OnFileLoadListener getListener() {
        return listener;
    }

    public void setListener(OnFileLoadListener listener) {
        this.listener = listener;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getParamPath() {
        return paramPath;
    }

    public void setParamPath(String paramPath) {
        this.paramPath = paramPath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestFileBean && imgUrl != null && imgUrl.equals(((RequestFileBean) o).imgUrl);
    }

    @Override
    public int hashCode() {
        return imgUrl == null ? 0 : imgUrl.hashCode();
    }
}
