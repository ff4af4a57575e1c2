/*
 * Loads image files on background threads, with at most three downloads running at once, and sends
 * each result to the requester's listener. Callers get the shared instance and call addRequest. A
 * request whose bean is already waiting or running is parked by URL in sameMap; any other request
 * joins waitingQueue and wakes the dispatcher thread. The dispatcher, started by the constructor,
 * moves the head of waitingQueue into runningQueue and starts one download thread for it. That
 * thread decodes the cached file, notifies the original bean and every parked bean for the same
 * URL, and then frees its slot in currentNum.
 */
package com.lornera.elementlib.control.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.FileUtil;
import com.lornera.elementlib.common.SyncImageLoader;
import com.lornera.elementlib.control.listener.OnFileLoadListener;
import com.lornera.elementlib.domain.RequestFileBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 本地加载图片, 多线程辅助类
 */
public class LoadFileHelper {

    private static final String TAG = LoadFileHelper.class.getSimpleName(); 
    /**
     * Created lazily by getInstance; it owns the one dispatcher thread.
     */
    private static LoadFileHelper imgHelper = null; 
    /**
     * Requests not yet started, in arrival order; static, so shared by every caller of the
     * singleton.
     */
    private static Vector<RequestFileBean> waitingQueue = new Vector<RequestFileBean>();
    /**
     * Requests whose download thread has been started; addRequest checks it to detect duplicates.
     */
    private static Vector<RequestFileBean> runningQueue = new Vector<RequestFileBean>();
    
    /**
     * Loop condition of the dispatcher thread; it stays true.
     */
    private boolean isRun = true;
    private boolean exceBool = true;
    /**
     * Ceiling on downloads that may run at once: the dispatcher starts none while currentNum is 3
     * or more.
     */
    private int MAX_THREAD_NUM = 3; // 用户配置线程数
    /**
     * Downloads started but not finished: raised by the dispatcher, lowered by allowNextReq. Both
     * changes happen under syncToken because ++ and -- on a volatile field are not atomic.
     */
    private volatile int currentNum = 0; // 当前线程数 
    /**
     * Maps an image URL to the extra requests that arrived while a bean for it was queued or
     * running. They get the same result and never start a download of their own.
     */
    private Map<String, List<RequestFileBean>> sameMap = new HashMap<String, List<RequestFileBean>>();
    /**
     * Monitor that the idle dispatcher waits on and addRequest notifies; it also guards
     * currentNum.
     */
    private Object syncToken = new Object();
    
    private LoadFileHelper() {
        // Dispatcher loop: each pass starts at most one download and then sleeps, or blocks while
        // nothing is waiting.
        new Thread(new Runnable() { 
            public void run() {
                while (isRun) {   
                    try {
                        if (waitingQueue != null && !waitingQueue.isEmpty()) {
                            // 如果正在处理请求的线程数小于用户配置的MAX_THREAD_NUM, 执行任务队列里第一个请求
                            if (currentNum < MAX_THREAD_NUM && waitingQueue != null && !waitingQueue.isEmpty()) {
                                Log.w(TAG, "waitingQueue.size()---->" + waitingQueue.size());
                                // Takes the oldest request first; get and remove are separate
                                // calls, and only this thread removes from waitingQueue.
                                final RequestFileBean bean = waitingQueue.get(0);
                                waitingQueue.remove(0);
                                Log.e(TAG, "start " + bean.getImgUrl());
                                // A bean with an empty URL is dropped here, and its listener is
                                // never called.
                                if (ElementUtil.isNotNull(bean.getImgUrl())) {
                                    synchronized (syncToken) {
                                        currentNum ++;
                                    }
                                    runningQueue.add(bean);
                                    // Returns at once: the work runs on a new thread, and that
                                    // thread's finally block lowers currentNum.
                                    downloadImg(bean);
                                }
                            }

                            Log.w(TAG, "Sleep 1 second...");
                            // Runs after every pass while requests wait, even when all slots are
                            // busy. So at most one download starts per second, and a full pool is
                            // checked again one second later.
                            Thread.sleep(1000); // 为了不影响手机性能, 每隔1秒进行添加一次线程... 
                            continue;
                        }

                        // 队列为空时等待新的请求
                        synchronized (syncToken) { 
                            // Checked again under the lock. addRequest adds first and notifies
                            // under the same lock, so a request added after the unlocked check is
                            // seen here, or its notify comes after this wait.
                            if (waitingQueue.isEmpty()) {
                                Log.w(TAG, "syncToken.wait()");
                                syncToken.wait();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } // end of while
            } // end of run()
        }).start();
    }

    /**
     * Synchronized so two first callers cannot each build an instance and start two dispatcher
     * threads.
     */
    public static synchronized LoadFileHelper getInstance() { 
        if (imgHelper == null) {
            imgHelper = new LoadFileHelper();
        }
        return imgHelper;
    }

    /**
     * Ignores a null bean or one without a URL. Every other bean is either parked for a running
     * twin or queued for the dispatcher.
     */
    public void addRequest(RequestFileBean bean) {
        try {
            if (bean == null || !ElementUtil.isNotNull(bean.getImgUrl())) {
                return;
            }
            
            Log.i("SyncImageLoader", "start to judge if queue contains url =======> " 
                                                                + bean.getImgUrl());
            // Holding sameMap makes this check and the parking step one step relative to the
            // download threads, which remove from runningQueue and flush sameMap under the same
            // lock. A duplicate that arrives after that flush is queued as a new request.
            synchronized (sameMap) {
            if ((!waitingQueue.isEmpty() && waitingQueue.contains(bean)) 
                    || (!runningQueue.isEmpty() && runningQueue.contains(bean))) {
                Log.i("SyncImageLoader", "judge queue contains url and add to map =======> " 
                                                                    + bean.getImgUrl());
                // First duplicate for this URL: the list is created on demand and removed again
                // once the result is delivered.
                if (sameMap.get(bean.getImgUrl()) == null) {
                    sameMap.put(bean.getImgUrl(), new ArrayList<RequestFileBean>());
                }
                sameMap.get(bean.getImgUrl()).add(bean);
            } else {
                Log.i("SyncImageLoader", "judge queue not contains url and add to queue =======> " 
                                                                        + bean.getImgUrl());
                waitingQueue.add(bean);
                // Wakes the dispatcher if it is blocked in syncToken.wait because the queue was
                // empty.
                synchronized (syncToken) { // 如果有新的请求, 需要通知到主线程, 以便进行执行
                    Log.w("SyncImageLoader", "syncToken.wait()");
                    syncToken.notify(); // 通知处于等待的某1个线程
                }
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Starts one thread per request. Every path ends in exactly one downloadSuccess or
     * downloadFailure call, and the finally block always calls allowNextReq.
     */
    public void downloadImg(final RequestFileBean bean) {
        new Thread(new Runnable() {
            public void run() {
                File file = null;
                try {
                    // FileUtil builds the local cache file from the URL, context and bean path; a
                    // null return is treated as failure.
                    file = FileUtil.createImageCacheFile(bean.getImgUrl(), bean.getContext(), 
                                                                    bean.getParamPath());
                    if (file != null) {
                        // An empty file is deleted so that a later request does not find it and
                        // treat it as a valid cached image.
                        if (file.length() <= 0) {
                            file.delete();
                            downloadFailure(bean);
                        } else {
                            Bitmap bitmap= BitmapFactory.decodeFile(file.getPath());
                            if (bitmap != null) {
                                // Scales only when both sizes are positive. For example, width 100
                                // and height 0 keeps the decoded size.
                                if (bean.getImageWidth() > 0 && bean.getImageHeight() > 0) {
                                    bitmap = Bitmap.createScaledBitmap(bitmap, bean.getImageWidth(),
                                                                bean.getImageHeight(), true); 
                                } 
                                // Put in SyncImageLoader's cache through a WeakReference, so the
                                // garbage collector may still reclaim the bitmap.
                                SyncImageLoader.addCacheUrl(bean.getImgUrl(), 
                                                                    new WeakReference<Bitmap>(bitmap));  //放入缓存
                                downloadSuccess(bean, bitmap);
                            } else {
                                // The file exists but cannot be decoded, so it is deleted and
                                // reported as a failure.
                                file.delete();
                                downloadFailure(bean);
                            }
                        }
                    } else {
                        downloadFailure(bean);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "downloadImg " + " Exception " + 
                                                e.getMessage());
                    downloadFailure(bean);
                } finally {
                    // Runs even after an exception, so the slot counted in currentNum is always
                    // released.
                    allowNextReq(bean);
                }
         
            } // end of run()
        }).start();
    }

    /**
     * Notifies the requesting bean first, outside the lock, then every bean parked under the same
     * URL with the same bitmap.
     */
    private void downloadSuccess(RequestFileBean bean, Bitmap bitmap) {
        notifySuccessComm(bean, bitmap);
        synchronized (sameMap) {
            // Removed under the sameMap lock so that a new duplicate cannot be parked after the
            // list below has been flushed.
            runningQueue.remove(bean);
            List<RequestFileBean> sameList = sameMap.get(bean.getImgUrl());
            if (sameList != null && sameList.size() > 0) {
                for (int i = 0; i < sameList.size(); i++) {
                    if (sameList.get(i) != null) {
                        notifySuccessComm(sameList.get(i), bitmap);
                    }
                }
                sameList.clear();
                sameMap.remove(bean.getImgUrl());
            }
        }
    }
    
    /**
     * 图片下载失败处理(异常/错误)
     * @param bean
     */
    private void downloadFailure(RequestFileBean bean) {
        notifyErrorComm(bean);
        // Same shape as downloadSuccess: the requester first, then every parked bean for this URL
        // gets onError, and the entry is dropped.
        synchronized (sameMap) {
            runningQueue.remove(bean);
            List<RequestFileBean> sameList = sameMap.get(bean.getImgUrl());
            if (sameList != null && sameList.size() > 0) {
                for (int i = 0; i < sameList.size(); i++) {
                    if (sameList.get(i) != null) {
                        notifyErrorComm(sameList.get(i));
                    }
                }
                sameList.clear();
                sameMap.remove(bean.getImgUrl());
            }
        }
    }

    /**
     * 任务队列runningQueue进行清除及线程释放处理
     * @param bean
     */
    private void allowNextReq(RequestFileBean bean) {
        // By this point the bean was normally removed already by downloadSuccess or
        // downloadFailure; the call is repeated so the queue holds no finished bean.
        if (!runningQueue.isEmpty()) {
            runningQueue.remove(bean);
        }
        synchronized (syncToken) {
            // Lets the dispatcher start another download on its next pass.
            currentNum --; //重要:处理完1条请求, 释放1个线程资源
        }
    }

    /**
     * 任务下载成功处理通用结构逻辑
     * @param bean
     * @param result
     */
    private void notifySuccessComm(final RequestFileBean bean, final Object result) {
        // Listener and handler come from the bean. The handler decides which thread the listener
        // runs on.
        final Handler handler = bean.getHanlder();
        final OnFileLoadListener listener = bean.getListener(); 
        // A null result is reported as an error rather than passed to onFileLoad.
        if (result != null) {
            if (handler != null) {
                // Posts to the handler's thread, usually the UI thread, so the listener may touch
                // views.
                handler.post(new Runnable() {
                    public void run() { 
                        if (listener != null) {
                            listener.onFileLoad(bean.getIndex(), bean.getTag(), result);
                        }
                    }
                });
            } else {
                // With no handler, the listener runs on the download thread.
                if (listener != null) {
                    listener.onFileLoad(bean.getIndex(), bean.getTag(), result);
                }
            }
        } else {
            notifyErrorComm(bean);
        }
    }
    
    /**
     * 任务下载失败处理通用结构逻辑
     * @param bean
     */
    public void notifyErrorComm(final RequestFileBean bean) {  
        // Public, unlike the other notify methods, so callers can report an error for a bean
        // themselves. It uses the same choice of handler thread or calling thread.
        final Handler handler = bean.getHanlder();
        final OnFileLoadListener listener = bean.getListener();
        if (handler != null) {                      
            handler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onError(bean.getIndex(), bean.getTag());
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(bean.getIndex(), bean.getTag());
            } 
        }
    }

}
