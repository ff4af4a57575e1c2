/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location). There is no positioning here
 * (no GPS, no Baidu location service): start() reports no fix to the registered listeners, on the
 * main thread; stop() withdraws a report not yet made.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation noFix = new BDLocation();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(noFix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
