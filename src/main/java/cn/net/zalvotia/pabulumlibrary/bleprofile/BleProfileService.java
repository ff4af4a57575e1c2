/*
 * Base service that owns one BLE connection: onStartCommand reads the device address from the
 * start intent, broadcasts STATE_CONNECTING and hands the device to the manager that
 * initializeManager supplied in onCreate. The manager reports back through the BleManagerCallbacks
 * methods below, and each one becomes a broadcast carrying a STATE_ constant, an error or an RSSI
 * extra. Meanwhile mConnected, mDeviceAddress and mDeviceName track the link for LocalBinder
 * clients. A disconnect or an error clears that state and stops the service.
 */
package cn.net.zalvotia.pabulumlibrary.bleprofile;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.RequiresPermission;
import android.util.Log;

/**
 *
 * 连接及服务在此service中，获取数据由用户自定义
 */
public abstract class BleProfileService extends Service implements BleManagerCallbacks {

    private final static String TAG = "BleProfileService";

    public final static String BROADCAST_CONNECTION_STATE = "zalvotia.net.cn.BROADCAST_CONNECTION_STATE";
    public final static String BROADCAST_SERVICES_DISCOVERED = "zalvotia.net.cn.BROADCAST_SERVICES_DISCOVERED";
    public final static String BROADCAST_ERROR = "zalvotia.net.cn.BROADCAST_ERROR";
    public final static String BROADCAST_INDICATION_SUCCESS = "zalvotia.net.cn.BROADCAST_INDICATION_SUCCESS";
    public final static String BROADCAST_READ_RSSI = "zalvotia.net.cn.BROADCAST_READ_RSSI";

    public final static String EXTRA_DEVICE_ADDRESS = "zalvotia.net.cn.EXTRA_DEVICE_ADDRESS";
    public final static String EXTRA_DEVICE_NAME = "zalvotia.net.cn.EXTRA_DEVICE_NAME";
    public final static String EXTRA_RSSI = "zalvotia.net.cn.EXTRA_RSSI";
    public final static String EXTRA_CONNECTION_STATE = "zalvotia.net.cn.EXTRA_CONNECTION_STATE";
    public final static String EXTRA_ERROR_MESSAGE = "zalvotia.net.cn.EXTRA_ERROR_MESSAGE";
    public final static String EXTRA_ERROR_CODE = "zalvotia.net.cn.EXTRA_ERROR_CODE";

    /**
     * Values carried in EXTRA_CONNECTION_STATE; a receiver that reads a missing extra with default
     * 0 gets STATE_DISCONNECTED.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_DISCONNECTING = 3;
    public static final int STATE_INDICATION_SUCCESS = 4;
    public static final int STATE_DISCOVER_SERVICES = 5;

    /**
     * Created in onCreate with this service as its callback target, so the callback methods below
     * run whenever it reports; set to null in onDestroy.
     */
    private BleManager<BleManagerCallbacks> mBleManager;
    private String mDeviceAddress;
    private String mDeviceName;
    /**
     * Set only by onDeviceConnected and cleared on disconnect, error or destroy;
     * LocalBinder.disconnect uses it to choose its path.
     */
    private boolean mConnected;

    /**
     * onBind中返回getBinder()
     */
    public class LocalBinder extends Binder {
        public final void disconnect() {
            // With no link there is nothing to tear down, so the disconnected path runs at once:
            // it broadcasts STATE_DISCONNECTED, clears the fields and stops the service.
            if (!mConnected) {
                BleProfileService.this.onDeviceDisconnected();
                return;
            }
            // With a live link, STATE_DISCONNECTING is announced first and the manager is asked to
            // close; completion comes back through the callbacks.
            BleProfileService.this.sendBroadcast(new Intent(BROADCAST_CONNECTION_STATE).putExtra(EXTRA_CONNECTION_STATE, STATE_DISCONNECTING));
            mBleManager.disconnect();
        }
        public String getDeviceAddress() {
            return mDeviceAddress;
        }
        public String getDeviceName() {
            return mDeviceName;
        }
        public boolean isConnected() {
            return mConnected;
        }
    }

    /**
     * Overridable so a subclass can return its own LocalBinder subclass; every call creates a new
     * instance.
     */
    protected LocalBinder getBinder() {
        return new LocalBinder();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return getBinder();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all of them
        // had unbound.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBleManager = initializeManager();
        // The callbacks must be set here, before onStartCommand calls connect, or the manager's
        // reports would have no target.
        mBleManager.setGattCallbacks(this);
    }

    /**
     *
     * 在此处建立连接
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.i("Suzy" , "service started!");

        // Without an address there is nothing to connect to, so the start fails with an exception
        // instead of broadcasting anything.
        if (intent == null || !intent.hasExtra(EXTRA_DEVICE_ADDRESS))
        {
            throw new UnsupportedOperationException("No device address at EXTRA_DEVICE_ADDRESS key");
        }

        mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, STATE_CONNECTING);
        sendBroadcast(broadcast);

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // getRemoteDevice throws IllegalArgumentException for a malformed address; getName can
        // return null when the remote name is not yet known.
        final BluetoothDevice device = adapter.getRemoteDevice(mDeviceAddress);
        mDeviceName = device.getName();

        // The hook runs after the address and name are stored but before connect, so a subclass
        // can prepare for the first callbacks.
        onServiceStarted();

        mBleManager.connect(this, device);
        // If the process is killed, the system restarts the service and redelivers this same
        // intent, so the address is read again and connect is reissued.
        return Service.START_REDELIVER_INTENT;
    }

    protected abstract BleManager initializeManager();

    protected void onServiceStarted() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBleManager = null;
        mDeviceAddress = null;
        mDeviceName = null;
        mConnected = false;
    }

    @Override
    public void onDeviceConnected() {
        // Only this broadcast carries the address and name, so receivers that need them must read
        // them here.
        mConnected = true;
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, STATE_CONNECTED);
        broadcast.putExtra(EXTRA_DEVICE_ADDRESS, mDeviceAddress);
        broadcast.putExtra(EXTRA_DEVICE_NAME, mDeviceName);
        sendBroadcast(broadcast);
    }

    @Override
    public void onDeviceDisconnected() {
        mConnected = false;
        // Fields are cleared before the broadcast, so binder getters already return null when
        // receivers handle STATE_DISCONNECTED.
        mDeviceAddress = null;
        mDeviceName = null;
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, STATE_DISCONNECTED);
        sendBroadcast(broadcast);
        // While clients remain bound, the service stays alive until they unbind.
        stopSelf();
    }

    @Override
    public void onServicesDiscovered() {
        // Reported as a BROADCAST_CONNECTION_STATE broadcast with STATE_DISCOVER_SERVICES, not on
        // the BROADCAST_SERVICES_DISCOVERED action.
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, STATE_DISCOVER_SERVICES);
        sendBroadcast(broadcast);
    }

    @Override
    public void onError(final String message, final int errorCode) {
        final Intent broadcast = new Intent(BROADCAST_ERROR);
        broadcast.putExtra(EXTRA_ERROR_MESSAGE, message);
        broadcast.putExtra(EXTRA_ERROR_CODE, errorCode);
        sendBroadcast(broadcast);
        // The error goes out first and the disconnected path follows, so receivers see
        // BROADCAST_ERROR before STATE_DISCONNECTED and the service stops.
        onDeviceDisconnected();
    }

    @Override
    public void onIndicationSuccess() {
        // Like services discovered, this uses the connection-state action with
        // STATE_INDICATION_SUCCESS rather than BROADCAST_INDICATION_SUCCESS.
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, STATE_INDICATION_SUCCESS);
        sendBroadcast(broadcast);
    }

    @Override
    public void onReadRssi(final int rssi) {
        final Intent broadcast = new Intent(BROADCAST_READ_RSSI);
        broadcast.putExtra(EXTRA_RSSI, rssi);
        sendBroadcast(broadcast);
    }
}
