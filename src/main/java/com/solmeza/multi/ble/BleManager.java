/*
 * Keeps one GATT connection to a BLE peripheral and walks it from connect to usable: connect()
 * closes any old client, marks the state as connecting, starts a one-second watchdog and calls
 * connectGatt. When the link comes up, services are discovered, then the normal notification and
 * then the health notification are enabled, each from the callback of the step before. Only after
 * the second descriptor write does mOpenNotificationSuccess turn true, which opens write() and
 * stops the watchdog. Writes go through one queue with at most one GATT operation in flight. In
 * bound mode a dropped link leads back to scanning and reconnecting, with growing delays and a cap
 * on attempts.
 */
package com.solmeza.multi.ble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.solmeza.multi.cmd.BaseCmdUtil;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.inter.IGetStrDeviceLog;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.AsyncTaskUtil;
import com.solmeza.multi.util.BaseBluetoothUtil;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.ByteDataConvertUtil;
import com.solmeza.multi.util.LogUtil;
import com.solmeza.multi.util.MessageType;
import com.solmeza.multi.util.PairedDeviceUtils;
import com.solmeza.multi.util.SPUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 
 * @ClassName: BleManager
 * @Description: 蓝牙Gatt的连接管理类
 */
@SuppressLint({ "InlinedApi", "NewApi" }) public class BleManager {
    /** 最大连接重连次数，20次 */
    private static final int MAX_RECONNECT_COUNT = 20;

    // 设备断线重连的次数
    private int mConnectFialCount = 0;

    /** 未连接状态 */
    private static final int STATE_DISCONNECTED = 0;

    /** 正在连接状态 */
    private static final int STATE_CONNECTING = 1;

    /** 已连接状态 */
    private static final int STATE_CONNECTED = 2;

    // 设备的连接状态
    private int mConnectionState = STATE_DISCONNECTED;

    /** 设备扫描失败的次数 */
    private int mScanFaildCount = 0;
    /** 扫描失败后再次扫描的最大延迟（毫秒） */
    private static final int MAX_DELAY = 1000 * 60;

    /** 判断是否是绑定状态，如果是绑定状态的管理，还是普通连接的管理 */
    private boolean isResolverState = true;
    // Set by init() and passed to connectGatt, so init() must run before the first connect().
    private Context mContext;

    // Latch so that onFind connects only once per scan round; callOnBleConnecting,
    // callOnBLEDisConnected and close clear it again.
    private boolean isScanDevice;
    private BleScanTool mBleScanTool;

    // Taken from the scan tool in init(); connect() calls getRemoteDevice on it, so it needs
    // init() first.
    private BluetoothAdapter mBluetoothAdapter;
    // The single live GATT client; connect() replaces it, close() releases it, and every write and
    // disconnect goes through it.
    private BluetoothGatt mBluetoothGatt;
    // Address of the last connect attempt; getMac() falls back to it when no bound address is
    // saved.
    private String mBluetoothDeviceAddress;

    //断线后是否自动重连
    public boolean unConnect = true;
    
    // Static monitor around the close-and-null steps on mBluetoothGatt in connect() and close().
    private static final Object mLock = new Object();

    //缓存连接的时间
    private static final String connecteTime = "connecteTime";

    private static BleManager mInstance = null;

    // Told by receiverLog when a text-log capture ends.
    public IGetStrDeviceLog iGetStrDeviceLog;

    // Timestamp pattern for the send and receive log lines, with milliseconds after the vertical
    // bar.
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss|SSS", Locale.CHINESE);

    // Lazy singleton; the method is synchronized, so two threads making the first call still get
    // one instance.
    public static synchronized BleManager getInstance() {
        if (mInstance == null)
            mInstance = new BleManager();
        return mInstance;
    }

    // Only the scan tool is fetched here; the adapter, write handler and scan listener are set up
    // by init().
    private BleManager() {
        mBleScanTool = BleScanTool.getInstance();
    }

    //断开的回调接口
    public interface IReconnectCallBack {
        /**
         * Called once the disconnect retries in disconnectedSuccess reach MAX_RECONNECT_COUNT.
         */
        void reconnectFaild();
    }
    public IReconnectCallBack iReconnectCallBack;

    // Must run before connect(). mWriteHandler is bound to the calling thread's looper
    // (Looper.myLooper() is null on a thread without one), and registering scanDevice lets scan
    // results drive reconnection.
    public void init(Context c) {
        mContext = c;
        mBluetoothAdapter = mBleScanTool.getBluetoothAdapter();
        mWriteHandler = new PendingHandler(Looper.myLooper());

        ProtocolUtils.getInstance().setScanDeviceListener(scanDevice);
    }

    /**
     * 连接蓝牙设备
     * 
     * @param address address:设备地址
     * @return true：已发起连接；false：未发起连接
     */
    public boolean connect(final String address) {
        // The checks run in order, and the method returns true only when connectGatt was called or
        // posted, not when the link is up.
        boolean isConnectSuccess = false;

        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            ProtocolUtils.getInstance().showMessage("蓝牙未打开,不连接......", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else if (TextUtils.isEmpty(address)) {
            ProtocolUtils.getInstance().showMessage("蓝牙地址为空,不连接......", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else if (isConnBluetoothSuccess()) {
            ProtocolUtils.getInstance().showMessage("蓝牙连接成功,不连接......", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else if (deviceConnecting()) {
            ProtocolUtils.getInstance().showMessage("设备正在连接中,不连接......", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else {
            // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
            // returning null.
            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

            if (device == null) {
                ProtocolUtils.getInstance().showMessage("获取的远程设备不存在,不连接......", MessageType.TYPE_BLUETHOOTH_CONNECT);
            } else {
                final String deviceName = device.getName();

                // The name is saved only when it is non-empty, so a device whose name is still
                // unknown keeps the stored name.
                if (!TextUtils.isEmpty(deviceName)) {
                    // 保存设备名称
                    BleSharedPreferences.getInstance().setDeviceName(deviceName);
                }
                // Any previous client is closed and dropped before a new one is made. The 200 ms
                // sleep blocks the calling thread.
                synchronized (mLock) {
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 设备处于配对状态时解除配对
                BluetoothDevice getPaireddevice = PairedDeviceUtils.getPairedDevice(address);
                // An existing bond with this address is removed before the GATT connection is
                // opened.
                if (getPaireddevice != null) {
                    ProtocolUtils.getInstance().showMessage(
                            "[BaseConnect] connect() device is in paired state, and remove this state.", MessageType.TYPE_BLUETHOOTH_CONNECT);
                    PairedDeviceUtils.removeBondState(getPaireddevice);
                }

                // Any running scan is stopped first, so the scan listener does not start a second
                // connect for the same device.
                if (BleScanTool.getInstance().isScanning())
                    ProtocolUtils.getInstance().scanDevices(false);

                // 回调连接状态
                callOnBleConnecting(address);
                //连接,根据Android系统的版本选择不同的连接方法
                BaseBluetoothUtil.getInstance().androidSystemVersionLessThan21(new BaseBluetoothUtil.EventHandleByAndroidSystem() {
                    @Override
                    public void lowerVersion() {
                        //Android的系统版本小于21的处理
                        mHandler.post(new Runnable() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2) @Override
                            public void run() {
                                mBluetoothGatt = device.connectGatt(mContext, false, new MyBluetoothGattCallback());
                            }
                        });
                    }

                    @Override
                    public void higherVersion() {
                        //Android的系统版本大于21的处理
                        mBluetoothGatt = device.connectGatt(mContext, false, new MyBluetoothGattCallback());
                    }
                });
                isConnectSuccess = true;
            }
        }
        return isConnectSuccess;
    }

    /**
     * 向蓝牙设备重新发起连接请求
     */
    public boolean reConnect() {
        boolean reConnectSuccess = false;
        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            ProtocolUtils.getInstance().showMessage("蓝牙未开启,不重连....", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else if (isConnBluetoothSuccess()) {
            ProtocolUtils.getInstance().showMessage("蓝牙连接成功,不重连......", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else if (deviceConnecting()) {
            ProtocolUtils.getInstance().showMessage("正在连接中,不重连....", MessageType.TYPE_BLUETHOOTH_CONNECT);
        } else {
            ProtocolUtils.getInstance().showMessage("正在重连中....", MessageType.TYPE_BLUETHOOTH_CONNECT);
            ProtocolUtils.getInstance().scanDevices();
            reConnectSuccess = true;
            
            if(statEventLastStartConnectTimeMs == 0){
                statEventLastStartConnectTimeMs = System.currentTimeMillis();
            }
        }
        return reConnectSuccess;
    }

    // Counted in watchdog ticks of one second, so an attempt gets about 60 seconds.
    private final int MAX_CONN_TIME = 60;//最大连接时间
    private int mConnTime = 0;//连接时间，如果超过指定时间未连接成功则断开

    private Timer mConnTimer = null;//计时器

    /**
     * 启动连接计时
     */
    private void startConnTimer() {
        if (mConnTimer == null) {
            mConnTimer = new Timer();
        }

        mConnTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mConnTime++;

                ProtocolUtils.getInstance().showMessage("连接计时 ====> 连接中," + mConnTime, MessageType.TYPE_BLUETHOOTH_CONNECT);

                // On timeout the link is disconnected, listeners hear of the disconnect and the
                // client is closed. Bound mode then starts a new scan through reConnect; unbound
                // mode also sends the timeout callback.
                if (mConnTime >= MAX_CONN_TIME) {// 连接超时
                    ProtocolUtils.getInstance().showMessage("连接计时 ====> 连接超时", MessageType.TYPE_BLUETHOOTH_CONNECT);
                    cancelConnTimer();
                    if (isBind()) {
                        disconnectBluethoothConnection();
                    } else {
                        // 回调连接超时
                        disconnectBluethoothConnection();
                        callOnBleConnectOutTime();
                    }
                    callOnBLEDisConnected();
                    close();
                    if (isBind()) {
                        reConnect();
                    }
                } else if (mOpenNotificationSuccess) {// 连接成功
                    ProtocolUtils.getInstance().showMessage("连接计时 ====> 连接成功（使能通知打开成功）", MessageType.TYPE_BLUETHOOTH_CONNECT);
                    cancelConnTimer();
                }

            }
        }, 0, 1000);
    }

    /**
     * 取消连接计时
     */
    public void cancelConnTimer() {
        mConnTime = 0;

        if (mConnTimer != null) {
            mConnTimer.cancel();
            mConnTimer = null;
        }
    }

    private PendingHandler mWriteHandler;

    // The no-argument Handler constructor ties this to the looper of the thread that first built
    // the singleton. Posted runnables bypass handleMessage, so only the delayed empty message from
    // internalWriteCharacteristic reaches it, as a write timeout.
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (BleManager.this) {
            // On timeout, a backlog of more than 10 requests is dropped and the link is
            // disconnected. Otherwise the stuck write is given up and the next request is sent.
            if (mOperationInProgress) {
                ProtocolUtils.getInstance().showMessage(
                        "超时了...................." + mTaskQueue.size(),
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                if (mTaskQueue.size() > 10) {
                    mTaskQueue.clear();
                    disconnectBluethoothConnection();
                }
                mOperationInProgress = false;
                nextRequest();
            }
            }
            super.handleMessage(msg);
        }
    };

    // Acts only in bound mode and only while resolver state is on.
    private BleScanTool.ScanDeviceListener scanDevice = new BleScanTool.ScanDeviceListener() {
        @Override
        public void onFind(final BleDevice device) {
            if (isBind()) {
                ProtocolUtils.getInstance().showMessage(
                        "显示扫描的设备列表, device.toString() = " + device.toString(),
                        MessageType.TYPE_BLUETHOOTH_CONNECT);

                //是绑定状态才扫描 并且 没有找到设备才去连接
                if (isResolverState && !isScanDevice) {
                    // 找到了设备就连接设备
                    if (device != null && !TextUtils.isEmpty(device.mDeviceAddress)
                            && device.mDeviceAddress.equals(getMac())) {
                        isScanDevice = true;
                        mScanFaildCount = 0;
                        ProtocolUtils.getInstance().showMessage("找到设备, 停止扫描, 重新连接......",
                                MessageType.TYPE_BLUETHOOTH_CONNECT);
                        ProtocolUtils.getInstance().scanDevices(false);
                        connect(getMac());
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            if (isBind()) {
                ProtocolUtils.getInstance().showMessage("扫描结束",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);

                //是绑定状态才扫描 并且 没有找到设备才去尝试扫描
                if (isResolverState && !isScanDevice) {
                    // onFinish schedules another reConnect after a delay that grows by 1000 ms per
                    // fruitless scan: the third empty scan waits 3000 ms, and from the 60th on the
                    // wait stays at MAX_DELAY, 60000 ms. The count goes back to 0 only when the
                    // device is found.
                    mScanFaildCount++;
                    int delay = mScanFaildCount * 1000;
                    if (delay > MAX_DELAY)
                        delay = MAX_DELAY;
                    ProtocolUtils.getInstance().showMessage(
                            "未扫描到设备，过[" + delay + "]秒后再去扫描......",
                            MessageType.TYPE_BLUETHOOTH_CONNECT);
                    //过一段时间再去扫描
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reConnect();
                        }
                    }, delay);
                }
            }
        }
    };

    // Holds the target characteristic and the bytes to write. The bytes are copied into the
    // characteristic only when the request is dequeued, because every queued write of one kind
    // shares the same cached characteristic object.
    protected static final class Request {
        private enum Type {
            CREATE_BOND, WRITE, READ, WRITE_DESCRIPTOR, READ_DESCRIPTOR, ENABLE_NOTIFICATIONS, ENABLE_INDICATIONS, READ_BATTERY_LEVEL, ENABLE_BATTERY_LEVEL_NOTIFICATIONS, DISABLE_BATTERY_LEVEL_NOTIFICATIONS, ENABLE_SERVICE_CHANGED_INDICATIONS
        }

        private BluetoothGattCharacteristic characteristic;
        private byte[] value;

        private Request(BluetoothGattCharacteristic characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }

        public static Request newWriteRequest(BluetoothGattCharacteristic characteristic,
                byte[] value) {
            return new Request(characteristic, value);
        }
    }

    // Pending writes in FIFO order, read and changed only inside methods synchronized on this
    // instance.
    private final Queue<Request> mTaskQueue = new LinkedList<Request>();

    // Sends the write through mWriteHandler. If that handler reports pending, nothing is posted
    // and false is returned; otherwise the result of postF is returned.
    public synchronized boolean writeForce(final byte[] cmd) {
        boolean sucess = false;
        if (!mWriteHandler.pending()) {
            sucess = mWriteHandler.postF(new Runnable() {
                @Override
                public void run() {
                    write(cmd);
                }

            });
        } else {
            ProtocolUtils.getInstance().showMessage("invalid state.(write)",
                    MessageType.TYPE_BLUETHOOTH_CONNECT);
        }
        return sucess;
    }

    // Drops the bytes without notice until both notifications are enabled (isDeviceConnected).
    // BaseCmdUtil.isHealthCmd picks the health or the normal write characteristic. Each is looked
    // up once per connection and cached; the caches are cleared on disconnect and on close.
    public synchronized void write(byte[] byteCmd) {
        if (isDeviceConnected()) {
            if (mBluetoothGatt == null) {
                ProtocolUtils.getInstance().showMessage("mBluetoothGatt is null!",
                        MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
                return;
            }
            StringBuilder sbs = new StringBuilder();
            // The hex dump of the outgoing bytes goes both to the on-screen log and to the
            // send/receive log file.
            sbs.append(sdf3.format(new Date())).append("write : send > ")
                    .append("[" + ByteDataConvertUtil.bytesToHexString(byteCmd) + "]")
                    .append("\r\n");

            ProtocolUtils.getInstance().showMessage(sbs.toString(),
                    MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);

            LogUtil.writeBleReceiveSendLogInfo(sbs.toString());
            sbs.delete(0, sbs.length() - 1);

            if (BaseCmdUtil.isHealthCmd(byteCmd)) {// 健康相关的指令
                if (mWriteHealthGattCharacteristic == null) {
                    mWriteHealthGattCharacteristic = BleGattAttributes
                            .getHealthWriteCharacteristic(mBluetoothGatt);
                    if (mWriteHealthGattCharacteristic == null) {
                        ProtocolUtils.getInstance().showMessage("....mWriteHealthGattCharacteristic is nul",
                                MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
                        return;
                    }
                }
                write(mBluetoothGatt, mWriteHealthGattCharacteristic, byteCmd);
                
                
            } else {// 其他指令
                if (mWriteNormalGattCharacteristic == null) {
                    mWriteNormalGattCharacteristic = BleGattAttributes
                            .getNormalWriteCharacteristic(mBluetoothGatt);
                    if (mWriteNormalGattCharacteristic == null) {
                        ProtocolUtils.getInstance().showMessage("....mWriteNormalGattCharacteristic is nul",
                                MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
                        return;
                    }
                }
                write(mBluetoothGatt, mWriteNormalGattCharacteristic, byteCmd);
            }
        }
    }

    // True while one GATT operation awaits its callback. The write callback, the timeout message,
    // service discovery, descriptor writes, clearTaskQueue and close all clear it.
    private boolean mOperationInProgress;

    /**
     * @Title: enqueue
     * @Description: 把请求的数据放入队列里面发送
     * @param request 请求
     * @return 请求为空时返回false
     */
    public synchronized boolean enqueue(final Request request) {
        if (request == null) {
            return false;
        }

        mTaskQueue.add(request);

        ProtocolUtils.getInstance().showMessage(
                "-------------------------添加了1条消息,消息队列里面有<" + mTaskQueue.size()
                        + ">条消息等待发送 mOperationInProgress:" + mOperationInProgress
                        + "-------------------------");

        nextRequest();
        return true;
    }

    // Keeps at most one write outstanding. When the stack refuses a write at once, that request is
    // dropped, the flag is cleared and the next one is tried by recursion, until one is accepted
    // or the queue is empty.
    private synchronized void nextRequest() {

        ProtocolUtils.getInstance().showMessage("...mOperationInProgress:" + mOperationInProgress);

        // if there is still another operation in progress then don't do
        // anything
        if (mOperationInProgress) {
            return;
        }

        // get the next request from the queue
        final Request request = mTaskQueue.poll();

        // if there is no remaining request then do nothing
        if (request == null) {
            return;
        }

        // handle the request
        final BluetoothGattCharacteristic characteristic = request.characteristic;
        // The shared characteristic gets this request's value only now, just before the write is
        // issued.
        characteristic.setValue(request.value);
        mOperationInProgress = true;
        boolean result = internalWriteCharacteristic(characteristic);
        if (result == false) {
            mOperationInProgress = false;
            nextRequest();
        }
    }

    // 健康数据的写特征
    private BluetoothGattCharacteristic mWriteHealthGattCharacteristic;

    // 其他指令的写特征
    private BluetoothGattCharacteristic mWriteNormalGattCharacteristic;

    // Only queues the bytes; sending happens in nextRequest in queue order.
    private synchronized void write(BluetoothGatt mGatt,
            BluetoothGattCharacteristic characteristic, byte[] bs) {

        BluetoothGattCharacteristic c = characteristic;
        if (c != null
                && (c.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            ProtocolUtils.getInstance().showMessage(
                    "向蓝牙设备发送数据---write [" + ByteDataConvertUtil.bytesToHexString(bs) + "]",
                    MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
            enqueue(Request.newWriteRequest(c, bs));

        } else {
            if (c != null)
                ProtocolUtils.getInstance().showMessage(
                        "发送数据失败..............c.getProperties():" + c.getProperties(),
                        MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
            else
                ProtocolUtils.getInstance().showMessage("发送数据失败..............c is null",
                        MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
        }

    }

    // Returns false when there is no client or characteristic, or when neither write property bit
    // is set, so nextRequest can move on. On success it schedules a 10-second timeout message
    // before handing the write to the stack.
    private boolean internalWriteCharacteristic(final BluetoothGattCharacteristic characteristic) {
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null || characteristic == null) {
            return false;
        }
        // Check characteristic property
        final int properties = characteristic.getProperties();

        // PROPERTY_WRITE and PROPERTY_WRITE_NO_RESPONSE are separate single bits, so their sum is
        // the same mask as their OR.
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE + BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            return false;
        }

        ProtocolUtils.getInstance().showMessage(
                "-------------------------发送消息..----------------" + "还有**" + mTaskQueue.size()
                        + "条**消息未发送--", MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
        ProtocolUtils.getInstance().showMessage(
                "gatt.writeCharacteristic(" + characteristic.getUuid() + ")",
                MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
        // 写入超时处理
        mHandler.sendEmptyMessageDelayed(0, 10 * 1000);
        return gatt.writeCharacteristic(characteristic);
    }

    // When this is false, the GATT callback ignores connection, discovery and descriptor events,
    // and the scan listener never connects.
    public boolean isResolverState() {
        return isResolverState;
    }

    public void setResolverState(boolean isResolverState) {
        this.isResolverState = isResolverState;
    }

    // Copy-on-write, so the posted loops over listeners are not disturbed by a listener being
    // added or removed at the same moment.
    private CopyOnWriteArrayList<AppBleListener> mListeners = new CopyOnWriteArrayList<AppBleListener>();

    // Listener calls are posted to mHandler, so listeners always run on that handler's thread.
    public void callOnBleConnectOutTime() {
        ProtocolUtils.getInstance().showMessage("连接超时处理",
                MessageType.TYPE_BLUETHOOTH_CONNECT);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppBleListener listener : mListeners) {
                    listener.onBLEConnectTimeOut();
                }
            }
        });
    }

    private long startTime;

    /**
     * @Title: callOnBleConnecting
     * @Description: 连接设备
     * @param address 设备地址
     */
    private void callOnBleConnecting(String address) {

        ProtocolUtils.getInstance().showMessage("设备未被连接,正在连接中......");
        mBluetoothDeviceAddress = address;

        startTime = System.currentTimeMillis();
        isScanDevice = false;
        mOpenNotificationSuccess = false;
        mConnectionState = STATE_CONNECTING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppBleListener listener : mListeners) {
                    listener.onBLEConnecting(getMac());
                }
            }
        });
        
        if (mConnTimer == null) {
            startConnTimer();
        }
        
        if(statEventLastStartConnectTimeMs == 0){
            statEventLastStartConnectTimeMs = System.currentTimeMillis();
        }
    }

    // Reached only after the health notification's descriptor write succeeds. Setting
    // mOpenNotificationSuccess unblocks write(), and the watchdog stops at its next tick.
    private void callOnBLEConnected(final BluetoothGatt gatt) {
        statEventLastStartConnectTimeMs = 0;
        statEventReconnectTimes = 0;
        
        ProtocolUtils.getInstance().showMessage(
                "蓝牙连接成功，总用时 = " + (System.currentTimeMillis() - startTime) / 1000,
                MessageType.TYPE_BLUETHOOTH_CONNECT);
        
        ProtocolUtils.getInstance().setConnect();
        mOpenNotificationSuccess = true;
        
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppBleListener listener : mListeners) {
                    listener.onBLEConnected(gatt);
                }
            }
        });

    }
    
    // removeCallbacksAndMessages runs before the new post, so the disconnect event survives. It
    // discards a pending write timeout, delayed scan retries and any listener events not yet
    // delivered. The GATT client stays open; only close() releases it.
    public void callOnBLEDisConnected() {
        ProtocolUtils.getInstance().showMessage("蓝牙断开连接......");
        
        mHandler.removeCallbacksAndMessages(null);
        mConnectionState = STATE_DISCONNECTED;
        
        ProtocolUtils.getInstance().setDisConnect();
        
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppBleListener listener : mListeners) {
                    listener.onBLEDisConnected(getMac());
                }
            }
        });
        clearTaskQueue();
        mWriteHealthGattCharacteristic = null;
        mWriteNormalGattCharacteristic = null;

        isScanDevice = false;
        mOpenNotificationSuccess = false;
    }

    // Listeners are always told of the disconnect. The statistics and retries below run only in
    // bound mode.
    private void disconnectedSuccess() {
        // 回调断开连接状态
        callOnBLEDisConnected();

        if (isBind()) {
            long startTime = (long) SPUtils.get(connecteTime, 0L);
            long endTime = System.currentTimeMillis();
            // Whole minutes since the last successful connect: a link that lasted 150000 ms logs
            // 2.
            long connTime = (endTime - startTime) / 1000 / 60;

            // Persistent count of disconnects, kept across app runs under the "unLine" key.
            int iunLine = (int) SPUtils.get("unLine", 0);
            iunLine++;

            SPUtils.put("unLine", iunLine);

            ProtocolUtils.getInstance().showMessage(
                    "蓝牙连接持续时长[" + connTime + "]分钟,断线次数:" + iunLine,
                    MessageType.TYPE_BLUETHOOTH_CONNECT);

            if (!BleScanTool.getInstance().isBluetoothOpen()) {
                ProtocolUtils.getInstance().showMessage("蓝牙未开启",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
            } else if (TextUtils.isEmpty(getMac())) {
                ProtocolUtils.getInstance().showMessage("蓝牙地址为空",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
            } else if (isConnBluetoothSuccess()) {
                ProtocolUtils.getInstance().showMessage("蓝牙连接成功",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
            } else if (!unConnect) {
                ProtocolUtils.getInstance().showMessage("断线不再重连",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
            } else {

                // Each counted failure either schedules another scan-based reconnect or, at the
                // 20th, resets the count and reports final failure.
                mConnectFialCount++;
                ProtocolUtils.getInstance().showMessage("蓝牙连接失败,重连次数:" + mConnectFialCount,
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                if (mConnectFialCount < MAX_RECONNECT_COUNT) {
                    AsyncTaskUtil asyncTaskUtil = new AsyncTaskUtil();
                    asyncTaskUtil.setIAsyncTaskCallBack(new AsyncTaskUtil.IAsyncTaskCallBack() {
                        @Override
                        public void onPostExecute(Object param) {
                            ProtocolUtils.getInstance().showMessage("");
                            reConnect();
                        }

                        @Override
                        public Object doInBackground(String... params) {
                            // Counts 1 to 19 reach this branch, so only the 10th failure waits 60
                            // seconds before reConnect. Every other failure reconnects right after
                            // the background step returns.
                            if (mConnectFialCount % 10 == 0 && mConnectFialCount >= 10) {// 每连接失败10次，延迟1分钟
                                try {
                                    Thread.sleep(1000 * 60);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    });
                    asyncTaskUtil.execute("");
                } else {
                    // Reset so that a later disconnect starts a new cycle of 20 tries.
                    mConnectFialCount = 0;

                    callOnBleConnectOutTime();
                    if (iReconnectCallBack != null) {
                        iReconnectCallBack.reconnectFaild();
                    }
                }
            }
        }
    }

    // Called when the link comes up, before services are known. It records the connect time for
    // later duration stats, cancels pending handler work such as a delayed scan retry, resets the
    // failure counters and starts service discovery.
    private void connectedSuccess() {
        statEventIsConnectToDevice = true;

        ProtocolUtils.getInstance().showMessage(
                "蓝牙连接成功处理 ====> 从连接开始到连上蓝牙总用时 = " + (System.currentTimeMillis() - startTime) / 1000,
                MessageType.TYPE_BLUETHOOTH_CONNECT);

        SPUtils.put(connecteTime, System.currentTimeMillis());

        mHandler.removeCallbacksAndMessages(null);
        mConnectFialCount = 0;
        discoverServicesCount = 0;
        mConnectionState = STATE_CONNECTED;

        // A refused discoverServices call is retried once after 200 ms; a second refusal goes to
        // serviceDiscoverFail, which disconnects.
        if (mBluetoothGatt != null) {
            //发现服务,根据Android系统的版本选择不同的处理方法，失败时200毫秒后再尝试1次
            BaseBluetoothUtil.getInstance().androidSystemVersionLessThan21(new BaseBluetoothUtil.EventHandleByAndroidSystem() {
                @Override
                public void lowerVersion() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDiscoverServices = mBluetoothGatt.discoverServices();
                            if (!mDiscoverServices) {
                                ProtocolUtils.getInstance().showMessage("开启通知服务失败，则再去尝试1次",
                                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDiscoverServices = mBluetoothGatt.discoverServices();
                                        if (!mDiscoverServices) {
                                            serviceDiscoverFail();
                                        }
                                    }
                                }, 200);
                            }
                        }
                    });
                }

                @Override
                public void higherVersion() {
                    mDiscoverServices = mBluetoothGatt.discoverServices();
                    if (!mDiscoverServices) {
                        ProtocolUtils.getInstance().showMessage("开启通知服务失败，则再去尝试1次",
                                MessageType.TYPE_BLUETHOOTH_CONNECT);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDiscoverServices = mBluetoothGatt.discoverServices();
                                if (!mDiscoverServices) {
                                    serviceDiscoverFail();
                                }
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    private int statEventReconnectTimes = 0;
    private long statEventLastStartConnectTimeMs = 0;

    // Only requests a disconnect; the resulting state callback then drives disconnectedSuccess.
    // The cached service table is refreshed first, so the next connection discovers services
    // again.
    public void disconnectBluethoothConnection() {
        ProtocolUtils.getInstance().setDisConnect();
        if (mBluetoothGatt != null) {
            refreshDeviceCache(mBluetoothGatt);

            BaseBluetoothUtil.getInstance().androidSystemVersionLessThan21(new BaseBluetoothUtil.EventHandleByAndroidSystem() {
                @Override
                public void lowerVersion() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBluetoothGatt != null)
                                mBluetoothGatt.disconnect();
                        }
                    });
                }

                @Override
                public void higherVersion() {
                    mBluetoothGatt.disconnect();
                }
            });
        }
    }

    private boolean statEventIsConnectToDevice = false;

    /**
     * 重置连接状态并释放gatt
     */
    public void close() {
        statEventIsConnectToDevice = false;
        
        ProtocolUtils.getInstance().showMessage("关闭蓝牙资源", MessageType.TYPE_BLUETHOOTH_CONNECT);
        
        ProtocolUtils.getInstance().setDisConnect();
        mConnectionState = STATE_DISCONNECTED;
        clearTaskQueue();
        mWriteHealthGattCharacteristic = null;
        mWriteNormalGattCharacteristic = null;
        isScanDevice = false;
        mConnectFialCount = 0;
        discoverServicesCount = 0;
        mOperationInProgress = false;
        mOpenNotificationSuccess = false;
        synchronized (mLock) {
            if (mBluetoothGatt != null) {
                refreshDeviceCache(mBluetoothGatt);
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
        }
    }

    // Clearing the flag too lets the next enqueue send at once.
    public synchronized void clearTaskQueue() {
        mTaskQueue.clear();
        mOperationInProgress = false;
    }

    // Calls BluetoothGatt's hidden refresh method by reflection. getMethod throws rather than
    // returning null, and any failure is only logged.
    private void refreshDeviceCache(BluetoothGatt gatt) {
        try {
            @SuppressWarnings("unchecked")
            Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                refresh.invoke(gatt);
            }
        } catch (Exception e) {
            ProtocolUtils.getInstance().showMessage(e.getMessage());
        }
    }

    // Counts discovery and notification failures in a row, for the log only; it is reset on
    // connect, on successful discovery and on close.
    private int discoverServicesCount = 0;

    // Frees the write queue, tells listeners of the discovered services, then enables the normal
    // notification. Its descriptor write callback goes on in openSecondNotifition. A refused first
    // try is retried once after 200 ms, and a second refusal disconnects.
    private void serviceDiscoverSuccess(BluetoothGatt gatt, int status) {
        ProtocolUtils.getInstance().showMessage("开启服务成功", MessageType.TYPE_BLUETHOOTH_CONNECT);

        synchronized (this) {
            mOperationInProgress = false;
            nextRequest();
        }

        notifyServiceDiscover(gatt, status);

        discoverServicesCount = 0;

        notifyNormal = BleGattAttributes.enablePeerDeviceNotifyNormal(gatt, true);
        ProtocolUtils.getInstance().showMessage("开启第1个通知" + (notifyNormal ? "成功" : "失败"),
                MessageType.TYPE_BLUETHOOTH_CONNECT);

        if (!notifyNormal) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProtocolUtils.getInstance().showMessage("开启第1个通知失败，则再去尝试1次",
                            MessageType.TYPE_BLUETHOOTH_CONNECT);

                    notifyNormal = BleGattAttributes.enablePeerDeviceNotifyNormal(gatt, true);
                    ProtocolUtils.getInstance().showMessage("开启第1个通知" + (notifyNormal ? "成功" : "失败"),
                            MessageType.TYPE_BLUETHOOTH_CONNECT);
                    if (!notifyNormal) {
                        openNormalNotifyFail();
                    }
                }
            }, 200);
        }
    }
    private boolean notifyNormal;

    // Each failure path below adds to the counter and asks for a disconnect, so bound mode ends up
    // back in the reconnect logic through disconnectedSuccess.
    private void serviceDiscoverFail() {
        discoverServicesCount++;
        ProtocolUtils.getInstance().showMessage(
                "开启服务失败，次数 = " + discoverServicesCount,
                MessageType.TYPE_BLUETHOOTH_CONNECT);
        disconnectBluethoothConnection();
    }

    private void openNormalNotifyFail() {
        discoverServicesCount++;
        ProtocolUtils.getInstance().showMessage(
                "开启服务失败，次数 = " + discoverServicesCount,
                MessageType.TYPE_BLUETHOOTH_CONNECT);
        disconnectBluethoothConnection();
    }

    private void openHealthNotifyFail() {
        discoverServicesCount++;
        ProtocolUtils.getInstance().showMessage(
                "开启服务失败，次数 = " + discoverServicesCount,
                MessageType.TYPE_BLUETHOOTH_CONNECT);
        disconnectBluethoothConnection();
    }

    private boolean enablePeerDeviceNotifyHealth;
    private boolean mDiscoverServices;
    private boolean mOpenNotificationSuccess;
    // Listeners get the discovered services on mHandler's thread.
    private void notifyServiceDiscover(final BluetoothGatt gatt, final int status) {
        
        ProtocolUtils.getInstance().showMessage("BleSharedPreferences.getInstance().getIsRebootCmd() = " + 
                                                 BleSharedPreferences.getInstance().getIsRebootCmd(), MessageType.TYPE_BLUETHOOTH_CONNECT);
        
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AppBleListener listener : mListeners) {
                    listener.onServiceDiscover(gatt, status);
                }
            }
        });
    }

    // Second stage of the notification chain. The confirmed normal descriptor starts the health
    // notification, and the confirmed health descriptor marks the device connected. The queue flag
    // is released first, since the descriptor write held the GATT link.
    private void openSecondNotifition(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {

        ProtocolUtils.getInstance()
                .showMessage(
                        "descriptor.getCharacteristic().getUuid() = "
                                + descriptor.getCharacteristic().getUuid(),
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
        synchronized (this) {
            mOperationInProgress = false;
            nextRequest();
        }
        if (BleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG_UUID.equals(descriptor.getUuid())) {
            // Only the first byte is compared: notification enable starts with 0x01 and indication
            // enable with 0x02, so an indication write counts as not enabled and stops the chain.
            final boolean enabled = descriptor.getValue()[0] == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0];
            ProtocolUtils.getInstance().showMessage("enabled characteristic : " + enabled,
                    MessageType.TYPE_BLUETHOOTH_CONNECT);
            if (enabled) {
                // Any other characteristic's descriptor is ignored here, and the chain does not
                // advance.
                UUID mUuid = descriptor.getCharacteristic().getUuid();
                if (BleGattAttributes.NOTIFY_UUID_HEALTH.equals(mUuid)) {
                    callOnBLEConnected(gatt);

                } else if (BleGattAttributes.NOTIFY_UUID_NORMAL.equals(mUuid)) {

                    enablePeerDeviceNotifyHealth = BleGattAttributes.enablePeerDeviceNotifyHealth(
                            gatt, true);
                    ProtocolUtils.getInstance().showMessage(
                            "开启第2个通知" + (enablePeerDeviceNotifyHealth ? "成功" : "失败"),
                            MessageType.TYPE_BLUETHOOTH_CONNECT);

                    // A refused health write is retried once after 200 ms, and a second refusal
                    // disconnects through openHealthNotifyFail.
                    if (!enablePeerDeviceNotifyHealth) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProtocolUtils.getInstance().showMessage("开启第2个通知失败，则再去尝试1次",
                                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                                enablePeerDeviceNotifyHealth = BleGattAttributes
                                        .enablePeerDeviceNotifyHealth(gatt, true);
                                ProtocolUtils.getInstance().showMessage(
                                        "开启第2个通知"
                                                + (enablePeerDeviceNotifyHealth ? "成功"
                                                        : "失败"),
                                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                                if (!enablePeerDeviceNotifyHealth) {
                                    openHealthNotifyFail();
                                }
                            }
                        }, 200);
                    }
                }
            }
        }
    }

    // True while device text-log packets are being captured to the log file.
    private boolean isStrLog = false;

    // While capturing, a 20-byte packet is logged as signed decimals with commas, for example 0x01
    // 0xFF as "1,-1,". A packet of any other length ends the capture. The start check runs
    // afterwards, so a marker packet always restarts capture. The packet must have at least two
    // bytes.
    public void receiverLog(byte[] datas) {
        ProtocolUtils.getInstance().showMessage("data.length:" + datas.length + ",isStrLog:" + isStrLog, MessageType.TYPE_BLUETHOOTH_CONNECT);
        if (isStrLog) {
            if (datas.length != 20) {
                ProtocolUtils.getInstance().showMessage("接收文本日志结束........",
                        MessageType.TYPE_BLUETHOOTH_CONNECT);
                LogUtil.writeStrDeviceLog("获取手环的文本日志成功");
                isStrLog = false;
                if (iGetStrDeviceLog != null) {
                    iGetStrDeviceLog.getStrDeviceLogSuccess();
                }
            } else {
                StringBuilder sb = new StringBuilder();
                for (byte key : datas) {
                    sb.append(key + ",");
                }
                ProtocolUtils.getInstance().showMessage(sb.toString());
                LogUtil.writeStrDeviceLog(sb.toString());
            }
        }
        if (datas[0] == (byte) 0x21 &&
                datas[1] == (byte) 0x0B) {
            ProtocolUtils.getInstance().showMessage("开始接收文本日志........",
                    MessageType.TYPE_BLUETHOOTH_CONNECT);
            StringBuffer msg = new StringBuffer();
            msg.append("\n蓝牙连接状态:" + getInstance().isDeviceConnected());
            msg.append("\n 开始获取手环的文本日志");
            LogUtil.writeStrDeviceLog(msg.toString());
            isStrLog = true;
        }
    }

    // These callbacks arrive on a Bluetooth binder thread, not on mHandler's thread, which is why
    // shared state is touched under this instance's monitor or handed to mHandler.
    private class MyBluetoothGattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status,
                final int newState) {

            ProtocolUtils
                    .getInstance()
                    .showMessage(
                            "onConnectionStateChange , [status = " + status + ", newState = "
                                    + newState + ",isResolverState = " + isResolverState + "]",
                                    MessageType.TYPE_BLUETHOOTH_CONNECT);

            // Any non-success status is treated as a disconnect, whatever newState says, so a
            // failed connect attempt also goes into the retry logic.
            if (isResolverState) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    switch (newState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            connectedSuccess();
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            disconnectedSuccess();
                            break;
                        default:
                            break;
                    }
                } else {
                    disconnectedSuccess();
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (isResolverState) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    serviceDiscoverSuccess(gatt, status);
                } else {
                    serviceDiscoverFail();
                }
            }

        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt,
                final BluetoothGattDescriptor descriptor, final int status) {
            ProtocolUtils.getInstance().showMessage(
                    "onDescriptorWrite ,  , isResolverState = " + isResolverState,
                    MessageType.TYPE_BLUETHOOTH_CONNECT);

            if (isResolverState) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    openSecondNotifition(gatt, descriptor);
                } else {
                    openNormalNotifyFail();
                }
            }
        }

        /**
         * Incoming data is copied into a fresh 20-byte array for parsing, while the log shows the
         * original value. Packets whose first two bytes are -9 go only to
         * callBackMaxHeartRateEarlyWarning; all others go to the protocol parser and the health
         * callback.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                final BluetoothGattCharacteristic characteristic) {

            ProtocolUtils.getInstance().showMessage(
                    "--------------------onCharacteristicChanged:" + characteristic.getUuid(),
                    MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);

            byte[] datas = new byte[20];
            byte[] send = characteristic.getValue();
            BaseCmdUtil.copy(characteristic.getValue(), datas);

            if (datas[0] == -9 && datas[1] == -9) {
                ProtocolUtils.getInstance().showMessage(
                        "接收到获取设置最大心率预警值的命令", MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);
                Protocol.getInstance().callBackMaxHeartRateEarlyWarning();
            } else {
                // 获取当前时间
                StringBuilder sbs = new StringBuilder();
                sbs.append(sdf3.format(new Date())).append(" : receive > ")
                        .append("[" + ByteDataConvertUtil.bytesToHexString(send) + "]")
                        .append("\r\n");
                ProtocolUtils.getInstance().showMessage(
                        "接收到蓝牙的日志===" + sbs.toString(),
                        MessageType.TYPE_BLETHOOTH_RECEIVE_SEND_LOG);

                Protocol.getInstance().ReceiveDatafromBle(datas);
                // 上层分析数据，通过接口回调进行保存到数据库
                Protocol.getInstance().callBackHealth(datas);

                // 同步健康数据时记录日志
                if (Protocol.getInstance().isSyncHealth) {
                    LogUtil.writeSynch(sbs.toString());
                }
                sbs.delete(0, sbs.length() - 1);
            }

        }

        /**
         * The status is not checked, so a failed write also cancels the timeout and moves the
         * queue on to the next request.
         */
        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt,
                final BluetoothGattCharacteristic characteristic, final int status) {
            byte[] send = characteristic.getValue();
            String str = ByteDataConvertUtil.bytesToHexString(send);
            ProtocolUtils.getInstance().showMessage(
                    "--------------------onCharacteristicWrite:" + str,
                    MessageType.TYPE_BLUETHOOTH_CONNECT);
            ProtocolUtils.getInstance().showMessage(
                    "-------------------------发送消息成功..----------------" + "还有**"
                            + mTaskQueue.size() + "条**消息未发送--",
                    MessageType.TYPE_BLUETHOOTH_CONNECT);
            mHandler.removeMessages(0);

            synchronized (BleManager.this) {
                mOperationInProgress = false;
                nextRequest();
            }
            LogUtil.writeInfo("send:" + str);
        }
    }

    // The saved bound address wins; the address of the last connect attempt is used only when none
    // is saved.
    public String getMac() {
        String deviceAddress = BleSharedPreferences.getInstance().getBindDeviceAddr();
        if (TextUtils.isEmpty(deviceAddress)) {
            deviceAddress = mBluetoothDeviceAddress;
        }
        return deviceAddress;
    }

    private boolean isBind() {
        return BleSharedPreferences.getInstance().getIsBind();
    }

    // Turns true only after both notifications are enabled, later than isConnBluetoothSuccess,
    // which turns true when the link comes up.
    public boolean isDeviceConnected() {
        return mOpenNotificationSuccess;
    }

    public boolean isConnBluetoothSuccess() {
        return mConnectionState == STATE_CONNECTED;
    }

    private boolean deviceConnecting() {
        return mConnectionState == STATE_CONNECTING;
    }

    // Null and duplicate listeners are ignored, so a listener is called at most once per event.
    public void setBleListener(AppBleListener listener) {
        if (listener == null) {
            return;
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(AppBleListener listener) {
        if (listener == null) {
            return;
        }
        if (!mListeners.isEmpty()) {
            mListeners.remove(listener);
        }
    }

    // Removing inside the loop is allowed because a CopyOnWriteArrayList iterator walks a fixed
    // snapshot.
    public void clearListener() {
        for (AppBleListener listener : mListeners) {
            mListeners.remove(listener);
        }
    }
}
