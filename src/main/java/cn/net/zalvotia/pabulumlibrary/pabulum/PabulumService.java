package cn.net.zalvotia.pabulumlibrary.pabulum;

import zalvotia.net.cn.aicareutils.GattManager;

import android.content.Intent;
import android.util.SparseArray;

import cn.net.zalvotia.pabulumlibrary.bleprofile.BleManager;
import cn.net.zalvotia.pabulumlibrary.bleprofile.BleManagerCallbacks;
import cn.net.zalvotia.pabulumlibrary.bleprofile.BleProfileService;
import cn.net.zalvotia.pabulumlibrary.entity.FoodData;
import cn.net.zalvotia.pabulumlibrary.utils.PabulumBleConfig;

import java.util.UUID;

/**
 * 营养秤业务服务：解析秤上报的称重、单位和版本数据并广播
 */
public class PabulumService extends BleProfileService {
    public static final String ACTION_FOOD_DATA = "zalvotia.net.cn.FOOD_DATA";
    public static final String EXTRA_FOOD_DATA = "zalvotia.net.cn.EXTRA_FOOD_DATA";
    public static final String ACTION_DEVICE_UNIT = "zalvotia.net.cn.DEVICE_UNIT";
    public static final String EXTRA_DEVICE_UNIT = "zalvotia.net.cn.EXTRA_DEVICE_UNIT";
    public static final String ACTION_BLE_VERSION = "zalvotia.net.cn.BLE_VERSION";
    public static final String EXTRA_BLE_VERSION = "zalvotia.net.cn.EXTRA_BLE_VERSION";

    private static final UUID SERVICE_UUID = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");

    private PabulumManager mManager;

    @Override
    protected BleManager initializeManager() {
        mManager = new PabulumManager();
        return mManager;
    }

    /**
     * 数据通知打开后查询秤的版本号
     */
    @Override
    public void onIndicationSuccess() {
        super.onIndicationSuccess();
        mManager.write(PabulumBleConfig.getInstance().initByteArray(PabulumBleConfig.GET_VERSION, PabulumBleConfig.UNIT_G));
    }

    private void onData(byte[] data) {
        SparseArray result = PabulumBleConfig.getInstance().handleBLEData(data);
        FoodData foodData = (FoodData) result.get(PabulumBleConfig.ResultType.FOOD_DATA);
        if (foodData != null) {
            sendBroadcast(new Intent(ACTION_FOOD_DATA).putExtra(EXTRA_FOOD_DATA, foodData));
        }
        Byte unit = (Byte) result.get(PabulumBleConfig.ResultType.UNIT_TYPE);
        if (unit != null) {
            sendBroadcast(new Intent(ACTION_DEVICE_UNIT).putExtra(EXTRA_DEVICE_UNIT, unit));
        }
        String version = (String) result.get(PabulumBleConfig.ResultType.BLE_VERSION);
        if (version != null) {
            sendBroadcast(new Intent(ACTION_BLE_VERSION).putExtra(EXTRA_BLE_VERSION, version));
        }
    }

    private class PabulumManager extends GattManager implements BleManager<BleManagerCallbacks> {
        private BleManagerCallbacks mCallbacks;

        PabulumManager() {
            super(SERVICE_UUID);
        }

        @Override
        public void setGattCallbacks(BleManagerCallbacks callbacks) {
            mCallbacks = callbacks;
        }

        @Override
        protected boolean write(byte[] value) {
            return super.write(value);
        }

        @Override
        protected void onConnected() {
            mCallbacks.onDeviceConnected();
        }

        @Override
        protected void onDisconnected() {
            mCallbacks.onDeviceDisconnected();
        }

        @Override
        protected void onDiscovered() {
            mCallbacks.onServicesDiscovered();
        }

        @Override
        protected void onNotifyEnabled() {
            mCallbacks.onIndicationSuccess();
        }

        @Override
        protected void onGattError(String message, int errorCode) {
            mCallbacks.onError(message, errorCode);
        }

        @Override
        protected void onData(byte[] data) {
            PabulumService.this.onData(data);
        }
    }
}
