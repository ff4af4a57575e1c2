/*
 * Runs a bound Android service that scans for BLE devices, connects to them and reports events to
 * one client through Messengers. Incoming messages reach handleMessage through IncomingHandler and
 * are dispatched by their what code; replies go back through mClientMessenger. Scanning runs in a
 * cycle: startScan schedules StopScanRunnable (what 19), which stops the scan and has
 * scheduleNextScan post what 20, and what 20 starts the next scan. Devices that pass
 * authentication are cached by device id and count as bound. mState serves as a lock while a
 * connection is being authenticated, and disconnects of bound devices can be reported after a
 * 15-second delay.
 */
package com.wellelio.nut.api.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.wellelio.nut.api.ble.callback.DeviceNotifyDataListener;
import com.wellelio.nut.api.ble.filter.RssiFilter;
import com.wellelio.nut.api.ble.oauth.NewOauthHandler;
import com.wellelio.nut.api.ble.oauth.OauthHandler;
import zalvotia.net.cn.toothbrushlibrary.scandecoder.ScanRecord;
import com.wellelio.nut.api.ble.util.TypeConvertUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BleService extends Service implements NutDeviceController.DeviceStateChangeListener, OauthHandler.OauthDeviceResultListener,
        DeviceNotifyDataListener, NutDeviceController.ReadDeviceConfigsListener {

    public static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * 每次定时扫描持续12秒
     */
    private static final int SCAN_PERIOD = 1000 * 12;
    /**
     * 存在未连接的自动连接设备时，4秒后再次扫描
     */
    private static final int SCAN_INTERVAL_ACTIVATION = 1000 * 4;
    /**
     * 默认暂停扫描5分钟
     */
    private static final int SCAN_INTERVAL_IDLE = 1000 * 60 * 5;
    /**
     * Length of a manual single scan, 120000 ms, after which the StopScanRunnable timer ends it.
     */
    public static final int DEFAULT_SINGLE_SCAN_PERIOD = 1000 * 60 * 2;

    /**
     * Error codes for the client; of these, this class itself only sends
     * ERROR_DEVICE_ALREADY_DISCONNECT, as the "pair_state" of a what 13 reply.
     */
    public static final int ERROR_BULETOOTH_OFF = 1000;
    public static final int ERROR_SERVICE_NOT_FOUND = 1001;
    public static final int ERROR_CHARACTERISTIC_NOT_FOUND = 1002;
    /**
     * 连接设备超时
     */
    public static final int ERROR_CONNECT_TIMEOUT = 1003;
    public static final int ERROR_GATT_DISCONNECT = 1004;
    public static final int ERROR_READ_RSSI_ERROR = 1005;
    public static final int ERROR_WRITE_COMMAND_FAILED = 1006;
    public static final int ERROR_DEVICE_ALREADY_DISCONNECT = 1007;

    /**
     * doConnect sets LOCKED and only tests for LOCKED, so UNLOCKED (set by onOauthResult) and IDLE
     * (set on disconnect or destroy) both let a new connection start.
     */
    public static final int STATE_IDLE = 0x0;
    public static final int STATE_BLUETOOTH_LOCKED = 0x1;
    public static final int STATE_BLUETOOTH_UNLOCKED = 0x2;

    private Messenger mMessenger;
    /**
     * Only one client is kept: the first what 1 message sets it, and later registrations are
     * ignored until what 2 clears it. While it is null, sendMessage drops every outgoing message.
     */
    private Messenger mClientMessenger;
    private IncomingHandler mHandler;
    private BluetoothAdapter mBluetoothAdapter;

    private StopScanRunnable mStopScanRunnable;
    private ScheduleScanRunnable mScheduleScanRunnable;
    /**
     * Both futures are cancelled before being replaced, so at most one stop timer and one
     * next-scan timer are pending.
     */
    private ScheduledFuture mScheduledFutureStopScan;
    private ScheduledFuture mScheduledFutureNextScan;

    private RssiFilter mFilter;
    /**
     * Controller for a device that is not yet cached. doConnect lets it through even while locked.
     * It is cleared when it authenticates or when it disconnects before being bound.
     */
    private NutDeviceController mNewNutDeviceController;
    /**
     * Keyed by device id; being in this map is what isDeviceBound treats as bound.
     */
    private SimpleArrayMap<String, NutDeviceController> mCachedNutDeviceControllers = new SimpleArrayMap<>(6);
    /**
     * Pending delayed-disconnect futures keyed by device id; an entry here keeps a second delay
     * from being scheduled for the same device.
     */
    private SimpleArrayMap<String, ScheduledFuture> mSendDisconnectMsgRunnableMap = new SimpleArrayMap<>(6);
    private FindReportLost mFindReportLost;
    private int mState = STATE_IDLE;
    /**
     * True during a single scan: scan results are forwarded to the client, and scheduleNextScan
     * and the rescan after a disconnect are skipped.
     */
    private boolean mIsManuallyScan = false;
    /**
     * The runnables scheduled here only post messages to mHandler, so shared state is changed on
     * the handler thread. The field is set to null in onDestroy, which is why every schedule call
     * is guarded.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(8);

    /**
     * Each advertisement is only filtered and packed here; the handling is posted as what 11 so it
     * runs through handleMessage.
     */
    private final BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
                    String deviceId = TypeConvertUtils.convertMacAddressToDeviceId(device.getAddress());
                    String name = record.getDeviceName();
                    // && binds tighter than ||, so a device passes if its name starts with "nut"
                    // or if its id is already cached, whatever its name.
                    boolean isScanedDevice = !TextUtils.isEmpty(name) && name.startsWith("nut")
                            || mCachedNutDeviceControllers.containsKey(deviceId);
                    if (!isScanedDevice) return;

                    // 广播数据中厂商数据的起始偏移
                    int VENDOR_ID = 12;
                    int productId = 0;
                    byte[] bytes = record.getBytes();
                    // Needs at least 18 bytes, with byte 13 equal to 0xFF (the BLE AD type for
                    // manufacturer-specific data). The product id is then built from bytes 16 and
                    // 17, in that order; otherwise it stays 0.
                    if (null != bytes && bytes.length > VENDOR_ID + 5 && bytes[VENDOR_ID + 1] == (byte) 0xFF) {
                        byte[] reversedValue = new byte[]{bytes[VENDOR_ID + 4], bytes[VENDOR_ID + 5]};
                        productId = TypeConvertUtils.byteArrayToInt(reversedValue);
                    }
                    // These keys are forwarded unchanged to the client in manual mode (case 11).
                    Bundle data = new Bundle();
                    data.putString("name", name);
                    data.putString("device_id", deviceId);
                    data.putInt("rssi", rssi);
                    data.putInt("product_id", productId);

                    Message msg = mHandler.obtainMessage();
                    msg.setData(data);
                    msg.what = 11;
                    mHandler.sendMessage(msg);
                }
            };

    private void setSate(int newState) {
        mState = newState;
    }

    /**
     * Called through IncomingHandler for every message. device_id is read once for the cases that
     * use it, and unknown what codes are ignored.
     */
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String deviceId = null;
        if (null != data) {
            deviceId = data.getString("device_id");
        }
        switch (msg.what) {
            case 1: // 注册客户端Messenger
                // Only the first registration starts the scheduled scan cycle.
                if (null == mClientMessenger) {
                    mClientMessenger = msg.replyTo;
                    startScheduleScan();
                }
                break;
            case 2: // 注销客户端Messenger
                mClientMessenger = null;
                break;
            case 4: // 开始扫描
                // With single_scan_enable, the scheduled cycle is cancelled and one 2-minute
                // manual scan runs. Otherwise manual mode is left and the 12-second cycle
                // restarts.
                if (null != data && data.getBoolean("single_scan_enable", false)) {
                    stopScheduledScan();
                    startSingleScan();
                } else {
                    stopSingleScan();
                    startScheduleScan();
                }
                break;
            case 6: // 重新开始定时扫描
                startScheduleScan();
                break;
            // Scanning stops before connecting. A cached controller is reused with its new
            // auto-connect flag; otherwise a fresh controller replaces mNewNutDeviceController.
            // device_id must parse with Long.valueOf.
            case 7: // 连接设备
                if (null != data) {
                    NutDeviceController controller = mCachedNutDeviceControllers.get(deviceId);
                    boolean isAuthDevice = data.getBoolean("is_auto");
                    stopScan();
                    if (null == controller) {
                        BluetoothDevice selectedDevice = getBluetoothDevice(deviceId);
                        mNewNutDeviceController = new NutDeviceController(BleService.this, selectedDevice, isAuthDevice, this);
                        doConnect(mNewNutDeviceController);
                    } else {
                        controller.setAutoConnect(isAuthDevice);
                        doConnect(controller);
                    }
                }
                break;
            // For a connected device, turning off auto-connect and setting the alerted flag makes
            // onDeviceStateChanged report the disconnect at once instead of after the 15-second
            // delay. A device already in state 0 gets an immediate ERROR_DEVICE_ALREADY_DISCONNECT
            // reply, and an uncached device gets no reply.
            case 8: // 断开设备
                if (null != data) {
                    NutDeviceController controller = mCachedNutDeviceControllers.get(deviceId);
                    if (null != controller) {
                        if (controller.getSate() != 0) {
                            controller.setAutoConnect(false);
                            controller.setDisconnectAlerted(true);
                            controller.setDelayingSendDisconnectMsg(false);
                            controller.terminateConnection(true, 0);
                        } else {
                            Message message = obtainDefaultMsg(controller, 13);
                            message.getData().putInt("pair_state", com.wellelio.nut.api.ble.BleService.ERROR_DEVICE_ALREADY_DISCONNECT);
                            message.getData().putInt("connect_state", 0);
                            sendMessage(message);
                        }
                    }
                }
                break;
            case 10: // 查找设备
                // With no bundle, call is false; with a bundle but no "call" key, it defaults to
                // true.
                boolean call = null != data && data.getBoolean("call", true);
                if (!TextUtils.isEmpty(deviceId)) {
                    setDeviceImmediateAlertEnabled(deviceId, call);
                }
                break;
            case 11: // 分发扫描数据
                if (null != data) {
                    // In manual mode every filtered result goes to the client. Otherwise only
                    // cached auto-connect devices are acted on, and doConnect drops the request
                    // while another connection holds the lock.
                    NutDeviceController controller = mCachedNutDeviceControllers.get(deviceId);
                    if (mIsManuallyScan) {
                        // 手动扫描模式
                        Message message = obtainDefaultMsg(null, 11);
                        message.setData(data);
                        sendMessage(message);
                    } else if (null != controller && controller.isAutoConnect()) {
                        // 自动连接模式
                        doConnect(controller);
                    }
                }
                break;
            case 20: // 定时扫描
                startScan(SCAN_PERIOD);
                break;
            case 17: // 设置断开提醒
                boolean alert = null != data && data.getBoolean("open_disconnect_alert", false);
                if (!TextUtils.isEmpty(deviceId)) setDeviceDisconnectImmediateAlertEnabled(deviceId, alert);
                break;
            // Posted when the scan period ends. stopSingleScan clears mIsManuallyScan first, so
            // scheduleNextScan then resumes the normal cycle after a manual scan.
            case 19: // 停止扫描
                if (mIsManuallyScan) stopSingleScan();
                else stopScan();
                scheduleNextScan();
                break;
            // Posted by DelaySendDisconnectMsgRunnable 15 s after a bound device disconnected.
            case 14: { // 延迟发送断开消息
                tryToSendDisconnectMsg(msg);
            }
            break;
        }

    }

    private BluetoothDevice getBluetoothDevice(String deviceId) {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter.getRemoteDevice(
                TypeConvertUtils.convertDeviceIdToMacAddress(Long.valueOf(deviceId)));
    }

    private void startSingleScan() {
        mIsManuallyScan = true;
        startScan(DEFAULT_SINGLE_SCAN_PERIOD);
    }

    private void stopSingleScan() {
        mIsManuallyScan = false;
        stopScan();
    }

    private void doConnect(NutDeviceController controller) {
        // While locked, only mNewNutDeviceController may connect. The lock is released by
        // onOauthResult or by a state-0 callback.
        if (null == controller || null == controller.getBluetoothDevice() ||
                mState == STATE_BLUETOOTH_LOCKED && !controller.equals(mNewNutDeviceController)) {
            return;
        }
        setSate(STATE_BLUETOOTH_LOCKED);
        controller.connect(this, new NewOauthHandler(controller, this));
    }

    private void setDeviceImmediateAlertEnabled(String deviceId, boolean assumeAlert) {
        NutDeviceController deviceController = mCachedNutDeviceControllers.get(deviceId);
        if (null != deviceController) {
            deviceController.setDeviceImmediateAlertEnabled(assumeAlert);
        }
    }

    private void setDeviceDisconnectImmediateAlertEnabled(String deviceId, boolean assumeAlert) {
        NutDeviceController deviceController = mCachedNutDeviceControllers.get(deviceId);
        if (null != deviceController) {
            deviceController.setDeviceDisconnectImmediateAlertEnabled(assumeAlert);
        }
    }

    /**
     * Clears any pending timers and starts a 12-second scan; the cycle then continues through what
     * 19 and what 20.
     */
    private void startScheduleScan() {
        stopScheduledScan();
        startScan(SCAN_PERIOD);
    }


    private void stopScheduledScan() {
        stopScan();
        cancelStopScanFuture();
        cancelScanFuture();
    }

    private void cancelStopScanFuture() {
        if (mScheduledFutureStopScan != null) {
            mScheduledFutureStopScan.cancel(true);
            mScheduledFutureStopScan = null;
        }
    }

    private void cancelScanFuture() {
        if (null != mScheduledFutureNextScan) {
            mScheduledFutureNextScan.cancel(true);
            mScheduledFutureNextScan = null;
        }
    }

    /**
     * @param scanPeriod 0表示使用默认扫描时长
     */
    private void startScan(int scanPeriod) {
        // The old timers are cancelled so only this scan's stop timer is pending. A scanPeriod of
        // 0 means SCAN_PERIOD.
        cancelStopScanFuture();
        cancelScanFuture();
        // If Bluetooth is off, no stop timer is set, so the cycle halts until what 1, 4 or 6
        // restarts it.
        if (!verifyBluetooth()) return;
        if (null != mScheduledExecutorService) {
            long delay = 0 != scanPeriod ? scanPeriod : SCAN_PERIOD;
            mScheduledFutureStopScan = mScheduledExecutorService.schedule(mStopScanRunnable, delay, TimeUnit.MILLISECONDS);
        }
        try {
            // 蓝牙状态有可能在startScan的时候再次被改变
            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        } catch (IllegalStateException | NullPointerException e) {
            // Without the stop timer, what 19 never arrives, so no next scan is scheduled from
            // here.
            cancelStopScanFuture();
        }
    }

    private boolean verifyBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Re-reads the adapter on every call, so mBluetoothAdapter follows the current system
        // adapter.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return null != mBluetoothAdapter && mBluetoothAdapter.isEnabled();
    }

    private void stopScan() {
        if (mBluetoothAdapter != null) {
            try {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            } catch (IllegalStateException | NullPointerException ignore) {
            }
        }
    }

    private void scheduleNextScan() {
        if (mIsManuallyScan) return;
        cancelScanFuture();
        // The short interval applies when any cached auto-connect controller is in a state other
        // than -2, the connect_state this class reports after a successful authentication.
        // Example: one auto-connect device in state 0 gives a next scan in 4000 ms; with none,
        // 300000 ms.
        int delay = isDisconnectDeviceExist() ? SCAN_INTERVAL_ACTIVATION : SCAN_INTERVAL_IDLE;
        if (null != mScheduledExecutorService) {
            mScheduledFutureNextScan = mScheduledExecutorService.schedule(mScheduleScanRunnable, delay, TimeUnit.MILLISECONDS);
        }
    }

    private boolean isDisconnectDeviceExist() {
        boolean isExist = false;
        for (int i = 0; i < mCachedNutDeviceControllers.size(); i++) {
            NutDeviceController controller = mCachedNutDeviceControllers.valueAt(i);
            if (controller.getSate() != -2 && controller.isAutoConnect()) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Stops RSSI monitoring, drops the connection and shuts down each controller's own scheduler,
     * then empties the cache; called from onDestroy.
     */
    private void closeController() {
        int size = mCachedNutDeviceControllers.size();
        for (int i = 0; i < size; i++) {
            NutDeviceController controller = mCachedNutDeviceControllers.valueAt(i);
            controller.stopMonitoringRssiValue();
            controller.terminateConnection(true, 0);
            controller.shutDownScheduleService();
        }
        mCachedNutDeviceControllers.clear();
    }

    /**
     * 延迟到期后，若设备仍未连接且尚未提醒，则通知客户端设备已断开
     */
    private void tryToSendDisconnectMsg(Message message) {
        String deviceId = message.getData().getString("device_id");
        // The entry is removed first so a later disconnect can schedule a new delay. The message
        // is sent only if the device is still in state 0 or -3 and not yet alerted; otherwise
        // nothing is sent.
        mSendDisconnectMsgRunnableMap.remove(deviceId);
        NutDeviceController controller = mCachedNutDeviceControllers.get(deviceId);
        if (null == controller) return;
        if ((controller.getSate() == 0 || controller.getSate() == -3) && !controller.isDisconnectAlerted()) {
            controller.setDelayingSendDisconnectMsg(false);
            controller.setDisconnectAlerted(true);
            Message msg = obtainDefaultMsg(controller, 13);
            // Reuses the posted bundle, so the original "pair_state" error reaches the client.
            msg.setData(message.getData());
            msg.getData().putInt("connect_state", 0);
            sendMessage(msg);
        }
    }

    /**
     * Cancels every pending delayed disconnect report.
     */
    private void clearSendDisconnectMsgHashMap() {
        int size = mSendDisconnectMsgRunnableMap.size();
        for (int i = 0; i < size; i++) {
            ScheduledFuture future = mSendDisconnectMsgRunnableMap.valueAt(i);
            future.cancel(true);
        }
        mSendDisconnectMsgRunnableMap.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is created first because the runnables and the Messenger hold it. It is
        // bound to the looper of the thread running onCreate.
        mHandler = new IncomingHandler(this);
        mMessenger = new Messenger(mHandler);
        mStopScanRunnable = new StopScanRunnable(mHandler);
        mScheduleScanRunnable = new ScheduleScanRunnable(mHandler);
        mFindReportLost = new FindReportLost();
        verifyBluetooth();
        mFilter = new RssiFilter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // Scans, controllers and delayed reports are stopped before the executor is shut down and
        // set to null; the guarded schedule calls then skip scheduling.
        stopSingleScan();
        stopScheduledScan();
        closeController();
        clearSendDisconnectMsgHashMap();
        setSate(STATE_IDLE);
        if (null != mScheduledExecutorService) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
        if (null != mNewNutDeviceController) {
            mNewNutDeviceController.terminateConnection(true, 0);
        }
        super.onDestroy();
    }

    @Override
    public void onDeviceStateChanged(NutDeviceController controller, int newState, int errorCode) {
        // Only state 0 is handled. It closes the controller and releases the lock. A bound device
        // that was already alerted is reported at once. Otherwise a single 15-second delayed
        // report is scheduled. Scanning then restarts unless a manual scan is running. An unbound
        // new controller is discarded and reported with its error.
        switch (newState) {
            case 0:
                String deviceId = TypeConvertUtils.convertMacAddressToDeviceId(controller.getBluetoothDevice().getAddress());
                controller.close();
                setSate(STATE_IDLE);
                boolean isDeviceBound = isDeviceBound(controller);
                if (isDeviceBound) {
                    controller.stopMonitoringRssiValue();
                    if (controller.isDisconnectAlerted()) {
                        Message msg = obtainDefaultMsg(controller, 13);
                        msg.getData().putInt("pair_state", errorCode);
                        msg.getData().putInt("connect_state", 0);
                        sendMessage(msg);
                    } else {
                        if (!mSendDisconnectMsgRunnableMap.containsKey(deviceId)) {
                            controller.setDelayingSendDisconnectMsg(true);
                            DelaySendDisconnectMsgRunnable runnable = new DelaySendDisconnectMsgRunnable(mHandler, deviceId, errorCode);
                            if (null != mScheduledExecutorService) {
                                ScheduledFuture future = mScheduledExecutorService.schedule(runnable, 15000L, TimeUnit.MILLISECONDS);
                                mSendDisconnectMsgRunnableMap.put(deviceId, future);
                            }
                        }
                    }
                    if (!mIsManuallyScan) {
                        mHandler.sendEmptyMessage(6);
                    }
                } else if (controller.equals(mNewNutDeviceController)) {
                    mNewNutDeviceController = null;
                    Message message = obtainDefaultMsg(controller, 13);
                    message.getData().putInt("connect_state", 0);
                    message.getData().putInt("pair_state", errorCode);
                    sendMessage(message);
                }
                break;
        }
    }

    @Override
    public void onOauthResult(NutDeviceController controller, boolean success) {
        setSate(STATE_BLUETOOTH_UNLOCKED);
        if (success) {
            if (!isDeviceBound(controller)) {
                stopSingleScan();
                String deviceId = TypeConvertUtils.convertMacAddressToDeviceId(controller.getBluetoothDevice().getAddress());
                mCachedNutDeviceControllers.put(deviceId, controller);
                mNewNutDeviceController = null;
            }

            startReadRssi(controller);
            mHandler.sendEmptyMessage(6);
        }
        // connect_state -2 (reconnected) is sent only if the client was told of a disconnect and
        // no delayed report is pending. Example: if a device reconnects within 15 s, this message
        // is skipped, and the delayed report also sends nothing if the state is by then neither 0
        // nor -3.
        if (!controller.isDelayingSendDisconnectMsg() && controller.isDisconnectAlerted() && success) {
            Message msg = obtainDefaultMsg(controller, 13);
            msg.getData().putInt("connect_state", -2);
            sendMessage(msg);
        }
        if (success) {
            controller.setDisconnectAlerted(false);
        } else {
            controller.terminateConnection(true, 0);
        }
    }

    private void startReadRssi(final NutDeviceController controller) {
        controller.startMonitoringRssiValue(new NutDeviceController.ReadRemoteRssiCallback() {
            @Override
            public void onReadRemoteRssi(int rssi) {
                // RSSI is smoothed per MAC address by mFilter, then sent as what 9.
                Long rssiValue = mFilter.filterRssi(controller.getBluetoothDevice().getAddress(), rssi);
                Message msg = obtainDefaultMsg(controller, 9);
                Bundle data = msg.getData();
                data.putInt("rssi", rssiValue.intValue());
                sendMessage(msg);
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClickDeviceEvent(NutDeviceController controller, byte eventValue) {
        // The raw event byte is passed to the client as "action" in a what 16 message.
        Message msg = obtainDefaultMsg(controller, 16);
        msg.getData().putByte("action", eventValue);
        sendMessage(msg);
    }

    /**
     * 已绑定设备的电量变化通知客户端
     *
     * @param controller
     * @param level
     */
    @Override
    public void onBatteryChanged(NutDeviceController controller, int level) {
        // Battery levels of devices that are not cached are dropped.
        if (isDeviceBound(controller)) {
            Message msg = obtainDefaultMsg(controller, 15);
            msg.getData().putInt("battery", level);
            sendMessage(msg);
        }
    }


    /**
     * 设备是否已绑定(已加入缓存表)
     */
    private boolean isDeviceBound(NutDeviceController controller) {
        // A linear search over the cache values, compared with equals.
        return mCachedNutDeviceControllers.containsValue(controller);
    }

    @Override
    public void onReceiveResponse(NutDeviceController controller, byte[] values) {
        // Raw device response bytes go to the client as what 22.
        Message message = obtainDefaultMsg(controller, 22);
        message.getData().putByteArray("response", values);
        sendMessage(message);
    }


    @Override
    public void onReadDeviceConfigs(NutDeviceController controller) {
        byte[] value = controller.getDeviceConfigs();
        // Config arrays shorter than 12 bytes are ignored. Fields are read from bytes 4–5, 6–7, 8,
        // 9 and 10–11 into local variables only.
        if (TypeConvertUtils.isEmpty(value) || value.length < 12) return;
        byte[] bytes = new byte[2];
        bytes[0] = value[4];
        bytes[1] = value[5];

        int rssiMinValue = (int) TypeConvertUtils.convertByteArrayToLong(bytes);

        bytes[0] = value[6];
        bytes[1] = value[7];
        int rssiMaxValue = (int) TypeConvertUtils.convertByteArrayToLong(bytes);

        bytes = new byte[1];
        bytes[0] = value[8];
        int btValue = (int) TypeConvertUtils.convertByteArrayToLong(bytes);

        bytes[0] = value[9];
        int distValue = (int) TypeConvertUtils.convertByteArrayToLong(bytes);

        bytes = new byte[2];
        bytes[0] = value[10];
        bytes[1] = value[11];
        int timer = (int) TypeConvertUtils.convertByteArrayToLong(bytes);
    }

    private Message obtainDefaultMsg(NutDeviceController controller, int what) {
        // Each call gets a fresh Bundle, so callers can add keys through getData(). A null
        // controller leaves out device_id.
        Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        if (null != controller) {
            String deviceId = TypeConvertUtils.convertMacAddressToDeviceId(controller.getBluetoothDevice().getAddress());
            data.putString("device_id", deviceId);
        }
        msg.setData(data);
        return msg;
    }

    /**
     * Messages are dropped without a client, and a failed send is ignored.
     */
    private void sendMessage(Message message) {
        if (null != mClientMessenger) {
            try {
                mClientMessenger.send(message);
            } catch (RemoteException ignore) {
            }
        }
    }

    /**
     * Runs on an executor thread and only posts what 14 with the device id and error, so handling
     * happens in handleMessage.
     */
    private static class DelaySendDisconnectMsgRunnable implements Runnable {

        private Handler mHandler;
        private String mDeviceId;
        private int mError;

        public DelaySendDisconnectMsgRunnable(Handler handler, String deviceId, int error) {
            mHandler = handler;
            mDeviceId = deviceId;
            mError = error;
        }

        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putString("device_id", mDeviceId);
            data.putInt("pair_state", mError);
            Message message = mHandler.obtainMessage();
            message.setData(data);
            message.what = 14;
            mHandler.sendMessage(message);
        }
    }

    private static class StopScanRunnable implements Runnable {

        private Handler mHandler;

        public StopScanRunnable(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            // Ends the current scan period through what 19.
            mHandler.sendEmptyMessage(19);
        }
    }

    private static class ScheduleScanRunnable implements Runnable {

        private Handler mHandler;

        public ScheduleScanRunnable(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            // Starts the next scan period through what 20.
            mHandler.sendEmptyMessage(20);
        }

    }

    /**
     * Holds the service weakly, so queued messages don't keep it alive; messages that arrive after
     * it is collected are dropped.
     */
    private static class IncomingHandler extends Handler {

        private final WeakReference<BleService> mReference;

        public IncomingHandler(BleService service) {
            mReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BleService service = mReference.get();
            if (null != service) {
                service.handleMessage(msg);
            }
        }
    }

}
