package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.Service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiService;

/**
 * 蓝牙体重秤的服务：搜索、连接和广播与 BluetoothLeEwenJiService 相同
 */
public class BluetoothLeService extends BluetoothLeEwenJiService {
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
