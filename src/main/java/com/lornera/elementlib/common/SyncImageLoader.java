/*
 * Loads bitmaps for an OnFileLoadListener away from the calling thread. It looks first in a
 * static, URL-keyed map of WeakReference bitmaps shared by all instances, then in the disk file
 * that FileUtil derives from the URL, and finally queues a download request with LoadFileHelper.
 * Every load runs on a new thread, while memory and disk results and errors are posted to the
 * Handler created with the loader, so the loader must be built on a thread with a Looper. A
 * positive width and height scale each bitmap decoded from disk before it is cached and delivered.
 * lock and unlock gate only the delivery of memory-cache hits.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lornera.elementlib.control.helper.LoadFileHelper;
import com.lornera.elementlib.control.listener.OnFileLoadListener;
import com.lornera.elementlib.domain.RequestFileBean;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SyncImageLoader {
    Context mContext = null;

    public SyncImageLoader(Context context) {
        mContext = context;
    }

    /**
     * Both sizes must be positive for disk-decoded images to be scaled; otherwise they are
     * delivered at their decoded size.
     */
    public SyncImageLoader(Context context, int width, int height) {
        mContext = context;
        imageWidth = width;
        imageHeight = height;
    }

    private Object lock = new Object();

    /**
     * Read only when a memory-cache hit is delivered, inside the posted runnable, so lock() also
     * suppresses hits that were posted but have not yet run.
     */
    private boolean mAllowLoad = true;

    private boolean firstLoad = true;

    private int mStartLoadLimit = 0;

    private int mStopLoadLimit = 0;

    /**
     * Created on the constructing thread, so the callbacks this loader posts run on that thread.
     */
    final Handler handler = new Handler();

    public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
        // An inverted range such as (10, 5) is ignored and the previous limits stay; equal values
        // are accepted.
        if (startLoadLimit > stopLoadLimit) {
            return;
        }
        mStartLoadLimit = startLoadLimit;
        mStopLoadLimit = stopLoadLimit;
    }

    public void restore() {
        mAllowLoad = true;
        firstLoad = true;
    }

    public void lock() {
        mAllowLoad = false;
        firstLoad = false;
    }

    public void unlock() {
        mAllowLoad = true;
    }

    public void loadImage(String imgUrl, String paramPath, OnFileLoadListener listener) {
        // Defaults to index -1 and an empty tag.
        loadImage(Integer.valueOf(-1), "", imgUrl, paramPath, listener);
    }

    public void loadImage(Integer t, String imageUrl, String paramPath, OnFileLoadListener listener) {
        loadImage(t, "", imageUrl, paramPath, listener);
    }

    public void loadImage(String tag, String imageUrl, String paramPath, OnFileLoadListener listener) {
        loadImage(Integer.valueOf(-1), tag, imageUrl, paramPath, listener);
    }

    /**
     * Starts a new thread on every call. t is unboxed to int when the worker calls the overload
     * below, so it must not be null.
     */
    public void loadImage(final Integer t, final String tag, final String imageUrl, final String paramPath,
            final OnFileLoadListener listener) {
        final OnFileLoadListener mListener = listener;
        final String mImageUrl = imageUrl;
        final Integer mt = t;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadImage(mImageUrl, mt, tag, paramPath, mListener);
            }
        }).start();
    }

    public void loadImage(final String mImageUrl, final int mt, final String tag, final String paramPath,
            final OnFileLoadListener mListener) {
        try {
            if (imageCache.containsKey(mImageUrl)) {
                WeakReference<Bitmap> softReference = imageCache.get(mImageUrl);
                if (softReference != null) {
                    // The map holds weak references, so the bitmap may already have been
                    // collected. A cleared entry falls through to the disk lookup below.
                    final Bitmap cachedBitmap = softReference.get();
                    if (cachedBitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAllowLoad) {
                                    mListener.onFileLoad(mt, tag, cachedBitmap);
                                }
                            }
                        });
                        // A live cached bitmap ends the lookup without touching disk.
                        return;
                    }
                }
            }
            loadImageFromUrl(mImageUrl, mt, tag, paramPath, mListener);
        } catch (Exception e) {
            // Failures are reported through onError on the handler's thread, with the same index
            // and tag.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(mt, tag);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Fetched lazily from LoadFileHelper.getInstance() the first time a download is needed.
     */
    LoadFileHelper loadImg = null;
    private int imageWidth = 0;
    private int imageHeight = 0;

    public void loadImageFromUrl(String url, final int mt, final String tag, final String paramPath,
            final OnFileLoadListener mListener) throws IOException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inJustDecodeBounds = true;
        opt.inSampleSize = 4;
        opt.inInputShareable = true;

        try {
            // A null or empty URL does nothing, and no callback is ever made.
            if (!TextUtils.isEmpty(url)) {
                // Passing the raw URL lets FileUtil hash it into the same file name that
                // createImageCacheFile writes.
                File file = FileUtil.findImageFileByPath(url, mContext, paramPath);
                if (file != null) {
                    // length() is 0 both for an empty file and for a file that does not exist, so
                    // both cases go to a fresh download.
                    if (file.length() > 0) {
                        final Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                        if (null != bmp) {
                            if (imageWidth > 0 && imageHeight > 0) {
                                // Example: with a loader built for 120 x 80, a 640 x 480 decode is
                                // scaled to 120 x 80, and only the scaled copy is cached and
                                // delivered.
                                Bitmap bitmap = Bitmap.createScaledBitmap(bmp, imageWidth, imageHeight, true);
                                // Keyed by the raw URL, which is the key loadImage looks up.
                                addCacheUrl(url, new WeakReference<Bitmap>(bitmap));
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bitmap != null) {
                                            mListener.onFileLoad(mt, tag, bitmap);
                                        }
                                    }
                                });
                            } else {
                                addCacheUrl(url, new WeakReference<Bitmap>(bmp));
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bmp != null) {
                                            mListener.onFileLoad(mt, tag, bmp);
                                        }
                                    }
                                });
                            }
                        } else {// 文件有问题，则删除
                            // A file that fails to decode is removed so the download can replace
                            // it.
                            file.delete();
                            sendRequest(url, paramPath, mt, tag, mListener);
                        }
                    } else {
                        // 本地文件不存在或为空，重新下载
                        file.delete();
                        sendRequest(url, paramPath, mt, tag, mListener);
                    }
                } else {
                    // file is null only when findImageFileByPath caught an exception.
                    sendRequest(url, paramPath, mt, tag, mListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRequest(String url, final String paramPath, final int mt, final String tag,
            final OnFileLoadListener mListener) {
        // 需要将下载的任务放到Queue中处理
        Log.i("SyncImageLoader", "start to sendRequest =======> " + url);
        if (loadImg == null) {
            loadImg = LoadFileHelper.getInstance();
        }
        // The bean carries this loader's handler, listener, index, tag, context and target size to
        // LoadFileHelper's queue; the download and delivery from there are done by that helper.
        RequestFileBean bean = new RequestFileBean();
        bean.setHanlder(handler);
        bean.setListener(mListener);
        bean.setImgUrl(url);
        bean.setParamPath(paramPath);
        bean.setIndex(mt);
        bean.setTag(tag);
        bean.setContext(mContext);
        bean.setImageWidth(imageWidth);
        bean.setImageHeight(imageHeight);
        loadImg.addRequest(bean);
    }

    /**
     * Static and synchronized on the shared map; a second put for the same URL replaces the
     * earlier reference.
     */
    public static void addCacheUrl(String url, WeakReference<Bitmap> bitmap) {
        synchronized (imageCache) {
            imageCache.put(url, bitmap);
        }
    }

    /**
     * 根据 key 来取得图片缓存
     *
     * @param key
     * @return
     */
    public static WeakReference<Bitmap> getCache(String key) {
        return imageCache.get(key);
    }

    /**
     * WeakReference内存缓存
     */
    private static Map<String, WeakReference<Bitmap>> imageCache =
            new HashMap<String, WeakReference<Bitmap>>();

    /**
     * Returns the shared map itself, so changes made through it affect every loader. Holding its
     * lock keeps such changes consistent with addCacheUrl and the removal methods.
     */
    public static Map<String, WeakReference<Bitmap>> getImageCache() {
        return imageCache;
    }

    /**
     * 清除指定的图片缓存
     *
     * @param url 图片的URL
     */
    public static void removeImageCache(String url) {
        synchronized (imageCache) {
            WeakReference<Bitmap> ref = imageCache.get(url);
            if (ref != null) {
                // Clearing the reference before removing the entry drops this WeakReference's link
                // to the bitmap, even for another holder of the same reference.
                ref.clear();
            }
            imageCache.remove(url);
        }
    }

    public static void clearCache() {
        synchronized (imageCache) {
            if (imageCache != null) {
                Iterator<Map.Entry<String, WeakReference<Bitmap>>> it =
                        imageCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, WeakReference<Bitmap>> entry = it.next();
                    WeakReference<Bitmap> ref = entry.getValue();
                    if (ref != null) {
                        ref.clear();
                    }
                    // Removing through the iterator allows entries to be deleted during iteration
                    // without a ConcurrentModificationException.
                    it.remove();
                }
            }
        }

    }
}
