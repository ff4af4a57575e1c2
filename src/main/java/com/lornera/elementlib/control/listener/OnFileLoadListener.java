/*
 * Reports a load's result, or an error, by index and tag.
 */
package com.lornera.elementlib.control.listener;

/**
 * 本地加载图片回调接口
 */
public interface OnFileLoadListener {

    public void onFileLoad(int index, String tag, Object result);
 
    public void onError(int index, String tag);

}
