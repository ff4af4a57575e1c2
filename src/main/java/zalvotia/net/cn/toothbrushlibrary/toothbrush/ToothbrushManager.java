package zalvotia.net.cn.toothbrushlibrary.toothbrush;

import zalvotia.net.cn.aicareutils.GattManager;
import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleManager;
import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;
import zalvotia.net.cn.toothbrushlibrary.utils.ToothbrushBleConfig;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * 牙刷的蓝牙管理：发送命令，解析设备返回的数据并回调；通过升级服务写入固件
 */
public class ToothbrushManager extends GattManager implements BleManager<ToothbrushManagerCallbacks> {
    private static final UUID SERVICE_UUID = UUID.fromString("0000f9b0-0000-1000-8000-00805f9b34fb");
    private static final UUID OTA_SERVICE_UUID = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    private static final int OTA_BLOCK_SIZE = 20;
    // 升级结束后让设备重启的命令
    private static final byte[] OTA_REBOOT = {0x00, 0x00, 0x00, (byte) 0xFD};

    private static ToothbrushManager mManager;
    private ToothbrushManagerCallbacks mCallbacks;
    private byte[] mOtaImage;
    private int mOtaOffset;

    private ToothbrushManager() {
        super(SERVICE_UUID);
    }

    public static synchronized ToothbrushManager getToothbrushManager() {
        if (mManager == null) {
            mManager = new ToothbrushManager();
        }
        return mManager;
    }

    @Override
    public void setGattCallbacks(ToothbrushManagerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void sendCMD(byte command, WorkState workState) {
        write(ToothbrushBleConfig.initCmd(command, workState));
    }

    /**
     * 用户绑定请求
     */
    public void sendCMD(long time) {
        write(ToothbrushBleConfig.initPairCmd(time));
    }

    /**
     * 固件升级：按块写入升级服务，每块写入成功后回调进度
     */
    public void update(String imgFilePath) {
        BluetoothGattCharacteristic characteristic = getOtaCharacteristic();
        if (characteristic == null) {
            mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_OTA, "OTA service not found");
            return;
        }
        File file = new File(imgFilePath);
        byte[] image = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(image);
        } catch (IOException e) {
            mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_OTA, e.getMessage());
            return;
        }
        mOtaImage = image;
        mOtaOffset = 0;
        writeOtaBlock(characteristic);
    }

    public void reboot() {
        write(getOtaCharacteristic(), OTA_REBOOT);
    }

    private BluetoothGattCharacteristic getOtaCharacteristic() {
        BluetoothGatt gatt = getBluetoothGatt();
        return gatt == null ? null : findWritable(gatt.getService(OTA_SERVICE_UUID));
    }

    private void writeOtaBlock(BluetoothGattCharacteristic characteristic) {
        int end = Math.min(mOtaOffset + OTA_BLOCK_SIZE, mOtaImage.length);
        if (!write(characteristic, Arrays.copyOfRange(mOtaImage, mOtaOffset, end))) {
            mOtaImage = null;
            mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_OTA, "OTA write failed");
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (mOtaImage == null || !OTA_SERVICE_UUID.equals(characteristic.getService().getUuid())) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mOtaImage = null;
            mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_OTA, "OTA write failed: " + status);
            return;
        }
        mOtaOffset = Math.min(mOtaOffset + OTA_BLOCK_SIZE, mOtaImage.length);
        mCallbacks.onOtaProgress(mOtaOffset * 100f / mOtaImage.length);
        if (mOtaOffset < mOtaImage.length) {
            writeOtaBlock(characteristic);
        } else {
            mOtaImage = null;
            mCallbacks.onOtaSuccess();
        }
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

    /**
     * 设备上报的数据经ToothbrushBleConfig解析后分发
     */
    @Override
    protected void onData(byte[] data) {
        SparseArray<Object> result = ToothbrushBleConfig.handleBleData(data);
        for (int i = 0; i < result.size(); i++) {
            Object value = result.valueAt(i);
            switch (result.keyAt(i)) {
                case ToothbrushBleConfig.SET_PARAM_STATE:
                    mCallbacks.getResultState(ToothbrushService.STATE_SET_PARAM, (Byte) value);
                    break;
                case ToothbrushBleConfig.SET_TIME_STATE:
                    mCallbacks.getResultState(ToothbrushService.STATE_SET_TIME, (Byte) value);
                    break;
                case ToothbrushBleConfig.SET_SN_STATE:
                    mCallbacks.getResultState(ToothbrushService.STATE_SET_ID, (Byte) value);
                    break;
                case ToothbrushBleConfig.HISTORY_CANCEL:
                    mCallbacks.getResultState(ToothbrushService.STATE_CANCEL_HISTORY, (Byte) value);
                    break;
                case ToothbrushBleConfig.HISTORY_DELETE:
                    mCallbacks.getResultState(ToothbrushService.STATE_DELETE_HISTORY, (Byte) value);
                    break;
                case ToothbrushBleConfig.WORK_STATE:
                    mCallbacks.getWorkState((WorkState) value);
                    break;
                case ToothbrushBleConfig.BATTERY_STATE:
                    mCallbacks.getBatteryState((BatteryState) value);
                    break;
                case ToothbrushBleConfig.REQUEST_DISCONNECT:
                    // 设备请求断开，回复已收到
                    sendCMD(ToothbrushBleConfig.APP_RECEIVED_DISCONNECT, null);
                    break;
                case ToothbrushBleConfig.DEVICE_SN:
                    mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_SN, (String) value);
                    break;
                case ToothbrushBleConfig.DEVICE_TIME:
                    mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_TIME, (String) value);
                    break;
                case ToothbrushBleConfig.HISTORY:
                    mCallbacks.getHistoryCount((Integer) value);
                    break;
                case ToothbrushBleConfig.HISTORY_DATA:
                    mCallbacks.getHistoryData((HistoryData) value);
                    break;
                case ToothbrushBleConfig.WORK_DATA:
                    mCallbacks.getWorkData((WorkData) value);
                    break;
                case ToothbrushBleConfig.USER_AUTH:
                    mCallbacks.getAuthState((Byte) value);
                    break;
                case ToothbrushBleConfig.UNKNOWN_DATA:
                    mCallbacks.getResultStr(ToothbrushService.RESULT_TYPE_UNKNOWN, (String) value);
                    break;
            }
        }
    }
}
