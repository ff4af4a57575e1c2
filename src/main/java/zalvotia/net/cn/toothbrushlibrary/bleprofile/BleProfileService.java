package zalvotia.net.cn.toothbrushlibrary.bleprofile;

import zalvotia.net.cn.toothbrushlibrary.utils.L;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.RequiresPermission;

public abstract class BleProfileService extends Service implements BleManagerCallbacks {
    private static final String TAG = "BleProfileService";
	public static final String EXTRA_DEVICE_ADDRESS = "zalvotia.net.cn.AiBrush.DEVICE_ADDRESS";

	public static final String ACTION_DEVICE_STATE_CHANGED = "zalvotia.net.cn.AiBrush.DEVICE_STATE_CHANGED";
	public static final String EXTRA_DEVICE_STATE = "zalvotia.net.cn.AiBrush.DEVICE_STATE";
	public static final String ACTION_DEVICE_ERROR = "zalvotia.net.cn.AiBrush.DEVICE_ERROR";
	public static final String EXTRA_DEVICE_ERROR_MSG = "zalvotia.net.cn.AiBrush.DEVICE_ERROR_MSG";
	public static final String EXTRA_DEVICE_ERROR_CODE = "zalvotia.net.cn.AiBrush.DEVICE_ERROR_CODE";

	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTED = 1;
	public static final int STATE_SERVICES_DISCOVERED = 2;
	public static final int STATE_INDICATION_SUCCESS = 3;
	protected BleManager<BleManagerCallbacks> mBleManager;

	protected abstract BleManager initializeManager();

	protected LocalBinder getBinder(){
		return new LocalBinder();
	};

	@Override
	public IBinder onBind(final Intent intent) {
		return this.getBinder();
	}

	@Override
	public boolean onUnbind(final Intent intent) {
		return true;
	}

	/**
	 * Obtains the manager from {@link #initializeManager()} and registers this service as its callbacks.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate() {
		super.onCreate();
		L.e(TAG, "Service onCreate!");
		// obtain ble manager instance
		mBleManager = initializeManager();
		// set gatt callback
		mBleManager.setGattCallbacks(this);
	}

	/**
	 * This method must connect to the manager.
	 * This method will not be called after {@link #onDestroy()} method.
	 *
	 * This method returns {@link android.app.Service#START_NOT_STICKY} by default.
	 * You may override this method to return other values, i.e. {@link android.app.Service#START_STICKY}
	 * or {@link android.app.Service#START_REDELIVER_INTENT}.
	 *
	 * @param intent - intent received from the activity containing the target device address
	 * @param flags - usually 0
	 * @param startId a unique integer representing this specific request to start
	 * @return {@link android.app.Service#START_NOT_STICKY}
	 */
	@Override
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		L.e(TAG, "BleProfileService onStartCommand!");
		// Get the device address from the intent
		if (intent == null || !intent.hasExtra(EXTRA_DEVICE_ADDRESS))
			throw new UnsupportedOperationException("No device address at EXTRA_DEVICE_ADDRESS key");
		mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
		// Obtain Bluetooth adapter
		final BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		final BluetoothAdapter adapter = manager.getAdapter();

		final BluetoothDevice device = adapter.getRemoteDevice(mDeviceAddress);
		mDeviceName = device.getName();
		// let subclasses react to the start
		onServiceStarted();
		// connect to the device
		if (!mConnected)
			mBleManager.connect(BleProfileService.this, device);
		return START_NOT_STICKY;
	}

	/**
	 * This method will be called from {@link #onStartCommand(Intent, int, int)} before connecting.
	 */
	protected void onServiceStarted() {
		// do nothing
	}

	/**
	 * This method will close BluetoothGatt and set all the field to null or default.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		L.e(TAG, "Service onDestroy!");
		mBleManager.closeBluetoothGatt();
		mBleManager = null;
		mDeviceAddress = null;
		mDeviceName = null;
		mConnected = false;
	}

	@Override
	public void onDeviceConnected() {
		L.e(TAG, "onDeviceConnected!");
		mConnected = true;
		sendStateChanged(mDeviceAddress,STATE_CONNECTED);
	}

	private void sendStateChanged(String hardwareAddress,int state) {
		final Intent intent = new Intent(ACTION_DEVICE_STATE_CHANGED);
		intent.putExtra(EXTRA_DEVICE_ADDRESS, hardwareAddress);
		intent.putExtra(EXTRA_DEVICE_STATE, state);
		sendBroadcast(intent);
	}

	private void sendError(String msg,int error) {
		final Intent intent = new Intent(ACTION_DEVICE_ERROR);
		intent.putExtra(EXTRA_DEVICE_ERROR_MSG, msg);
		intent.putExtra(EXTRA_DEVICE_ERROR_CODE, error);
		sendBroadcast(intent);
	}

	@Override
	public void onDeviceDisconnected() {
		L.e(TAG, "onDeviceDisconnected!");
		sendStateChanged(mDeviceAddress,STATE_DISCONNECTED);
		mConnected = false;
		mDeviceAddress = null;
		mDeviceName = null;
		stopSelf();
	}



	@Override
	public void onServicesDiscovered() {
		L.e(TAG, "onServicesDiscovered!");
		sendStateChanged(mDeviceAddress,STATE_SERVICES_DISCOVERED);
	}

	@Override
	public void onError(String message, int errorCode) {
		L.e(TAG, "onError message = "+message+", errorcode = "+errorCode);
		sendError(message,errorCode);
		onDeviceDisconnected();
	}

	@Override
	public void onIndicationSuccess() {
		L.e(TAG, "onIndicationSuccess!");
		sendStateChanged(mDeviceAddress,STATE_INDICATION_SUCCESS);
	}


	public class LocalBinder extends Binder {

		public final void disconnect() {
			L.e(TAG, "disconnect mConnected = "+mConnected);
			if (!mConnected){
				onDeviceDisconnected();
			}else{
				mBleManager.disconnect();
			}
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

		public BleProfileService getService() {
			return BleProfileService.this;
		}
	}

	private String mDeviceAddress;
	private String mDeviceName;
	private boolean mConnected;
}
