package com.solmeza.multi.ble;

import android.os.Handler;
import android.os.Looper;

/**
 * 一次只允许一个待执行任务的Handler
 */
public class PendingHandler extends Handler {

    private boolean mPending;

    public PendingHandler(Looper looper) {
        super(looper);
    }

    /**
     * 是否有尚未执行的任务
     */
    public synchronized boolean pending() {
        return mPending;
    }

    public synchronized boolean postF(final Runnable r) {
        mPending = post(new Runnable() {
            @Override
            public void run() {
                synchronized (PendingHandler.this) {
                    mPending = false;
                }
                r.run();
            }
        });
        return mPending;
    }
}
