/*
 * Drives one Bluetooth LE GATT connection to a single device, from connecting through setup,
 * commands, notifications and teardown. connect opens the link; the connected callback waits 800
 * ms, posts discoverServices to the main thread and arms a 10 s timer. A successful discovery
 * starts a chain of single reads (hardware, firmware, manufacturer) continued in
 * onCharacteristicRead. The chain then enables phone-alert notification, or goes straight to auth
 * setup. Timers run on a small executor whose tasks only post messages to MyHandler, so timeouts,
 * RSSI reads and resends all run on the main looper. Every failure path ends in
 * terminateConnection, and state reaches the listener only through setState.
 */
package com.wellelio.nut.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.wellelio.nut.api.ble.callback.DeviceNotifyDataListener;
import com.wellelio.nut.api.ble.oauth.NewOauthHandler;
import com.wellelio.nut.api.ble.oauth.OauthHandler;
import com.wellelio.nut.api.ble.util.TypeConvertUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own GATT callback, so the overrides below run on whatever thread the Bluetooth stack
 * delivers callbacks on, not necessarily the main thread; this is why discovery and timer work is
 * routed through MyHandler.
 */
public class NutDeviceController extends BluetoothGattCallback
{

	/**
	 * Live states are negative and disconnected is zero, so a new controller, whose mState
	 * defaults to 0, already counts as STATE_DISCONNECTED without any assignment.
	 */
	public static final int STATE_CONNECTED = -2;
	public static final int STATE_DISCONNECTING = -3;
	public static final int STATE_CONNECTING = -1;
	public static final int STATE_DISCONNECTED = 0;

	/**
	 * Both timers last 10,000 ms. The discovery timer is armed on connect and cancelled in
	 * onServicesDiscovered; the auth timer is re-armed on every characteristic read and cancelled
	 * by any notification or descriptor write.
	 */
	private static final int DISCOVER_SERVICE_PERIOD = 10 * 1000;
	private static final int OAUTH_PERIOD = 10 * 1000;
	/**
	 * Used with scheduleWithFixedDelay, so 2500 ms is the gap between the end of one run and the
	 * start of the next; each run only posts MSG_READ_RSSI.
	 */
	private static final long RSSI_UPDATE_TIME_INTERVAL = 2500;

	/**
	 * Both timeout codes lead to the same terminateConnection call with error 1003.
	 */
	private static final int MSG_DISCOVER_SERVICE_TIMEOUT = 1000;
	private static final int MSG_OAUTH_TIMEOUT = 1001;
	private static final int MSG_READ_RSSI = 1002;
	private static final int MSG_RESEND_COMMAND = 1003;

	private static final byte COMMAND_SHUTDOWN_DEVICE = 0x06;
	private static final byte COMMAND_READ_DEVICE_CONFIGS = 0x1C; // 读取设备保存的配置信息
	private static final byte COMMAND_WRITE_ALERT_TIME = 0x25; // 设置设备提示时长信息。

	private Context mContext;

	/**
	 * Three threads run only the tiny runnables that post messages. After shutDownScheduleService
	 * sets this to null, onCharacteristicRead skips re-arming the auth timer.
	 */
	private ScheduledExecutorService mScheduledExecutorService;
	private ScheduledFuture mScheduledFutureDiscoverTimeout;
	private ScheduledFuture mScheduledFutureOauthTimeout;
	private ScheduledFuture mScheduledFutureReadRssi;
	private MyHandler mHandler;
	private DiscoverServiceTimeoutRunnable mDiscoverServiceTimeoutRunnable;
	private OauthTimeoutRunnable mOauthTimeoutRunnable;
	private ReadRssiRunnable mReadRssiRunnable;

	private BluetoothDevice mBluetoothDevice;
	private BluetoothGatt mBluetoothGatt;
	private int mState;

	private String mHardwareVersion = null;
	private String mFirmwareVersion = null;
	private String mManufactureName = null;
	private boolean mIsAutoConnect = false;
	private boolean mIsDelayingSendDisconnectMsg = false;
	/**
	 * Payload of the last 0x1D notification with its command byte stripped; stays null until one
	 * arrives.
	 */
	private byte[] mDeviceConfigs;

	private boolean mIsDisconnectAlerted = true; // 是否使用了断开通知。
	/**
	 * Holds the signed first byte of the latest battery notification, overwritten even when that
	 * byte is -128.
	 */
	private int mBattery = 0;

	/**
	 * Its first byte is what removeCachedCommand compares against.
	 */
	private byte[] mCachedCommand = null; // 超过3秒没有发送成功的消息需要重发并缓存。
	private OauthHandler mOauthHandler;

	/*
	 * interface define
	 */

	private ResetDeviceListener mResetDeviceListener;
	private DeviceNotifyDataListener mDeviceNotifyDataListener;
	private ReadRemoteRssiCallback mReadRemoteRssiCallback;
	private DeviceStateChangeListener mStateChangeListener;
	private ReadDeviceConfigsListener mReadDeviceConfigsListener;

	/**
	 * Connects nothing by itself: it only builds the main-looper handler and the timer runnables
	 * that share it, so connect must be called next.
	 */
	public NutDeviceController(Context context, BluetoothDevice device, boolean isAutoConnect, DeviceStateChangeListener listener)
	{
		mContext = context;
		mBluetoothDevice = device;
		mIsAutoConnect = isAutoConnect;
		mStateChangeListener = listener;
		mScheduledExecutorService = Executors.newScheduledThreadPool(3);

		mHandler = new MyHandler(this);

		mDiscoverServiceTimeoutRunnable = new DiscoverServiceTimeoutRunnable(mHandler);
		mOauthTimeoutRunnable = new OauthTimeoutRunnable(mHandler);
		mReadRssiRunnable = new ReadRssiRunnable(mHandler);
	}

	/**
	 * Listeners are stored before connectGatt because callbacks can arrive as soon as it returns.
	 * connectGatt always gets false for autoConnect, whatever mIsAutoConnect holds.
	 */
	public void connect(DeviceNotifyDataListener notifyDataListener, OauthHandler oauthHandler)
	{
		mDeviceNotifyDataListener = notifyDataListener;
		mOauthHandler = oauthHandler;

		setState(STATE_CONNECTING, 0);
		mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, this);
	}

	public Context getContext()
	{
		return mContext;
	}

	public String getHardwareVersion()
	{
		return mHardwareVersion;
	}

	public String getFirmwareVersion()
	{
		return mFirmwareVersion;
	}

	public String getManufactureName()
	{
		return mManufactureName;
	}

	public int getBattery()
	{
		return mBattery;
	}

	public byte[] getDeviceConfigs()
	{
		return mDeviceConfigs;
	}

	/**
	 * Repeated states are dropped, so the listener sees each transition once. Two DISCONNECTED
	 * reports in a row give one callback, and the second error code is lost.
	 */
	synchronized private void setState(int newState, int error)
	{
		if (mState == newState)
		{
			return;
		}

		mState = newState;
		if (mStateChangeListener != null)
		{
			mStateChangeListener.onDeviceStateChanged(this, newState, error);
		}
	}

	public int getSate()
	{
		return mState;
	}

	public BluetoothDevice getBluetoothDevice()
	{
		return mBluetoothDevice;
	}

	public void setAutoConnect(boolean autoConnect)
	{
		mIsAutoConnect = autoConnect;
	}

	public boolean isAutoConnect()
	{
		return mIsAutoConnect;
	}

	public void setDelayingSendDisconnectMsg(boolean isDelayingSendDisconnectMsg)
	{
		mIsDelayingSendDisconnectMsg = isDelayingSendDisconnectMsg;
	}

	public boolean isDelayingSendDisconnectMsg()
	{
		return mIsDelayingSendDisconnectMsg;
	}

	public void setDisconnectAlerted(boolean isAlerted)
	{
		mIsDisconnectAlerted = isAlerted;
	}

	public boolean isDisconnectAlerted()
	{
		return mIsDisconnectAlerted;
	}

	public OauthHandler getOauthHandler()
	{
		return mOauthHandler;
	}

	/**
	 * Cancels both timers, aborts auth, drops the data listeners and asks the stack to disconnect.
	 * With isWaitCallback true, DISCONNECTED comes only from onConnectionStateChange. Otherwise
	 * this method reports it itself after 3200 ms. mStateChangeListener is not cleared, so that
	 * report still arrives.
	 */
	public void terminateConnection(boolean isWaitCallback, int error)
	{
		removeDiscoverServiceTimeoutRunnable();
		removeOauthTimeoutRunnable();

		if (mOauthHandler != null)
		{
			mOauthHandler.abort();
			mOauthHandler = null;
		}

		unRegisterListener();

		// disconnect()立即返回，onConnectionStateChange()回调 完成 STATE_DISCONNECTING --- STATE_DISCONNECTED 流程
		disconnect();

		if (isWaitCallback)
		{
			return;
		}

		// Blocking here would stall the main looper that runs the timeouts and RSSI reads, so the
		// report is posted instead.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			// 主线程上不阻塞等待，延时后再报告已断开
			final int delayedError = error;
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					setState(STATE_DISCONNECTED, delayedError);
				}
			}, 3200L);
			return;
		}

		// wait releases this monitor while sleeping. No method in this class calls notify, so the
		// caller normally blocks the full 3200 ms; finally still reports DISCONNECTED if the wait
		// is interrupted.
		try
		{
			// 等待一段时间后再报告已断开
			synchronized (this)
			{
				wait(3200L);
			}
		}
		catch (InterruptedException e)
		{
		}
		finally
		{
			setState(STATE_DISCONNECTED, error);
		}

	}

	/**
	 * Releases the GATT object. Afterwards getCharacteristic sees null and terminates with 1004
	 * unless the state is already disconnected.
	 */
	public void close()
	{
		if (mBluetoothGatt != null)
		{
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	/**
	 * Does nothing once close has cleared mBluetoothGatt.
	 */
	public void clearCache()
	{
		if (mBluetoothGatt != null)
		{
			refreshDeviceCache(mBluetoothGatt);
		}
	}

	private void disconnect()
	{
		setState(STATE_DISCONNECTING, 0);

		if (mBluetoothGatt != null)
		{
			mBluetoothGatt.disconnect();
		}
	}

	private void unRegisterListener()
	{
		mResetDeviceListener = null;
		mDeviceNotifyDataListener = null;
		mReadRemoteRssiCallback = null;
		mReadDeviceConfigsListener = null;
	}

	/**
	 * shutdown lets running tasks finish but rejects new ones, and the field becomes null.
	 */
	public void shutDownScheduleService()
	{
		if (mScheduledExecutorService != null)
		{
			mScheduledExecutorService.shutdown();
			mScheduledExecutorService = null;
		}
	}

	// 清空设备缓存
	private void refreshDeviceCache(BluetoothGatt gatt)
	{
		// Calls the non-public refresh method by reflection. Any failure, including its absence,
		// is printed and swallowed, and the returned boolean is discarded.
		try
		{
			final Method refresh = gatt.getClass().getMethod("refresh");
			if (refresh != null)
			{
				final boolean success = (Boolean) refresh.invoke(gatt);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Identity rests on the device alone, so two controllers for the same device are equal and
	 * hash alike. A null device hashes to 62, matching equals, where two null devices compare
	 * equal.
	 */
	@Override
	public int hashCode()
	{
		return 31 * 2 + (mBluetoothDevice == null ? 0 : mBluetoothDevice.hashCode());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof NutDeviceController))
		{
			return false;
		}

		if (o == this)
		{
			return true;
		}

		NutDeviceController another = (NutDeviceController) o;
		BluetoothDevice device = another.getBluetoothDevice();

		if (mBluetoothDevice == null && device == null)
		{
			return true;
		}

		if (mBluetoothDevice != null && device != null)
		{
			return mBluetoothDevice.equals(device);
		}

		return false;
	}

	/**
	 * Any newState other than STATE_CONNECTED is handled as a disconnect. On connect, the callback
	 * thread is blocked for 800 ms before discovery is posted to the main thread; if
	 * discoverServices returns false or the GATT is gone, the connection ends with the original
	 * status.
	 */
	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState)
	{
		if (newState == BluetoothProfile.STATE_CONNECTED)
		{
			mBluetoothGatt = gatt;
			setState(STATE_CONNECTED, status);

			// 连接成功后稍等再发现服务
			try
			{
				synchronized (this)
				{
					wait(800);
				}
			}
			catch (InterruptedException e)
			{
				// ignore
			}

			// Cancelling any earlier discovery timer before arming a new one keeps at most one
			// pending, so a stale timer from an earlier connect cannot end this one.
			removeDiscoverServiceTimeoutRunnable();

			// 在主线程发起服务发现
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					boolean result = mBluetoothGatt != null && mBluetoothGatt.discoverServices();
					if (!result)
					{
						terminateConnection(false, status);
					}
				}
			});
			mScheduledFutureDiscoverTimeout = mScheduledExecutorService.schedule(mDiscoverServiceTimeoutRunnable, DISCOVER_SERVICE_PERIOD,
					TimeUnit.MILLISECONDS);
		}
		else
		{
			// Reports DISCONNECTED first, then does the same cleanup as terminateConnection,
			// without calling disconnect, since the link is already down.
			setState(STATE_DISCONNECTED, status);

			removeDiscoverServiceTimeoutRunnable();
			removeOauthTimeoutRunnable();

			if (mOauthHandler != null)
			{
				mOauthHandler.abort();
				mOauthHandler = null;
			}

			unRegisterListener();
		}
	}

	@Override
	public void onServicesDiscovered(final BluetoothGatt gatt, final int status)
	{
		// The returned list is not used; services are looked up by UUID later.
		gatt.getServices();

		removeDiscoverServiceTimeoutRunnable();

		// Success starts the info chain and arms the auth timer. Any other status ends the
		// connection with that status as the error.
		if (status == BluetoothGatt.GATT_SUCCESS)
		{
			readAndWriteCharacterSerially();
			mScheduledFutureOauthTimeout = mScheduledExecutorService.schedule(mOauthTimeoutRunnable, OAUTH_PERIOD, TimeUnit.MILLISECONDS);
		}
		else
		{
			terminateConnection(false, status);
		}
	}

	/**
	 * Issues one read at a time, because Android GATT runs one operation at a time. Order:
	 * hardware, then firmware, then manufacturer, then phone alert or auth. If only firmware
	 * exists, the chain starts there. With no device-info service, it jumps straight to the last
	 * step.
	 */
	private void readAndWriteCharacterSerially()
	{
		if (isContainService(ZzzGattAttributes.SERVER_DEVICE_INFO))
		{
			if (isContainCharacteristic(ZzzGattAttributes.SERVER_DEVICE_INFO, ZzzGattAttributes.HARDWARE_VERSION))
			{
				readDeviceInfo(ZzzGattAttributes.HARDWARE_VERSION);
			}
			else if (isContainCharacteristic(ZzzGattAttributes.SERVER_DEVICE_INFO, ZzzGattAttributes.FIRMWARE_VERSION))
			{
				readDeviceInfo(ZzzGattAttributes.FIRMWARE_VERSION);
			}
			else
			{
				startOauthOrSetPhoneAlert();
			}
		}
		else
		{
			startOauthOrSetPhoneAlert();
		}
	}

	/**
	 * Re-arms the auth timer on every read, whatever the status. After a hardware read, firmware
	 * is read without a presence check, and readDeviceInfo ends the connection with 1002 if it is
	 * missing. Reads of other UUIDs only reset the timer.
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
	{
		UUID uuid = characteristic.getUuid();

		removeOauthTimeoutRunnable();
		if (mScheduledExecutorService != null)
		{
			mScheduledFutureOauthTimeout = mScheduledExecutorService.schedule(mOauthTimeoutRunnable, OAUTH_PERIOD, TimeUnit.MILLISECONDS);
		}

		if (ZzzGattAttributes.HARDWARE_VERSION.equals(uuid))
		{
			setDeviceInfo(uuid, characteristic.getValue());

			readDeviceInfo(ZzzGattAttributes.FIRMWARE_VERSION);
		}
		else if (ZzzGattAttributes.FIRMWARE_VERSION.equals(uuid))
		{
			setDeviceInfo(uuid, characteristic.getValue());

			if (isContainCharacteristic(ZzzGattAttributes.SERVER_DEVICE_INFO, ZzzGattAttributes.MANUFACTURER_NAME))
			{
				readDeviceInfo(ZzzGattAttributes.MANUFACTURER_NAME);
			}
			else
			{
				startOauthOrSetPhoneAlert();
			}
		}
		else if (ZzzGattAttributes.MANUFACTURER_NAME.equals(uuid))
		{
			setDeviceInfo(uuid, characteristic.getValue());
			startOauthOrSetPhoneAlert();
		}
	}

	private void startOauthOrSetPhoneAlert()
	{

		// With the phone-alert service present, auth waits for the descriptor write to finish in
		// onDescriptorWrite; otherwise it starts right away.
		if (isContainService(ZzzGattAttributes.SERVICE_PHONE_ALERT))
		{
			setPhoneAlert();
		}
		else
		{
			startOauth();
		}
	}

	/**
	 * Both the local setCharacteristicNotification and the descriptor write are needed for the
	 * device to send notifications. If the descriptor is absent, nothing is written and setup
	 * stalls until the auth timer ends the connection with 1003.
	 */
	private void setPhoneAlert()
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_PHONE_ALERT, ZzzGattAttributes.PHONE_ALERT);

		if (characteristic == null)
		{
			terminateConnection(false, 1002);
			return;
		}

		setCharacteristicNotification(characteristic, true);

		// 写入手机提醒的通知描述符，写完回调 onDescriptorWrite 开始授权
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ZzzGattAttributes.DESCRIPTOR);
		if (descriptor != null)
		{
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Turns on local notifications for the command and battery characteristics without writing
	 * their descriptors, then reports auth success at once when the handler is a NewOauthHandler.
	 */
	private void startOauth()
	{
		setNewOauthNotify();
		setBatteryNotification();

		if (mOauthHandler instanceof NewOauthHandler)
		{
			((NewOauthHandler) mOauthHandler).notifyOauthResult(true);
		}
	}

	/**
	 * Bytes are decoded as US-ASCII, a charset every Java platform must support. A null or empty
	 * value leaves the earlier field value in place.
	 */
	private void setDeviceInfo(UUID uuid, byte[] value)
	{
		if (value != null)
		{
			String result = null;
			try
			{
				result = new String(value, "US-ASCII");
			}
			catch (UnsupportedEncodingException e)
			{
			}

			if (TextUtils.isEmpty(result))
			{
				return;
			}

			if (ZzzGattAttributes.HARDWARE_VERSION.equals(uuid))
			{
				mHardwareVersion = result;
			}
			else if (ZzzGattAttributes.FIRMWARE_VERSION.equals(uuid))
			{
				mFirmwareVersion = result;
			}
			else if (ZzzGattAttributes.MANUFACTURER_NAME.equals(uuid))
			{
				mManufactureName = result;
			}
		}
	}

	/**
	 * Reacts only to write-command writes whose first byte is the shutdown command. Status is not
	 * checked, so resetResult(true) follows any such callback. shutdownDevice always writes 5
	 * bytes, so value[0] exists for its writes.
	 */
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
	{
		UUID uuid = characteristic.getUuid();

		if (uuid.equals(ZzzGattAttributes.WRITE_COMMAND))
		{
			byte[] value = characteristic.getValue();
			if (value[0] == COMMAND_SHUTDOWN_DEVICE && mResetDeviceListener != null)
			{
				mIsAutoConnect = false;
				mResetDeviceListener.resetResult(this, true);
			}
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
	{
		// Any notification counts as a sign of life and cancels the auth timer, even if its
		// payload is empty.
		removeOauthTimeoutRunnable();
		UUID uuid = characteristic.getUuid();
		byte[] values = characteristic.getValue();

		if (!TypeConvertUtils.isEmpty(values))
		{

			if (ZzzGattAttributes.OAUTH_READ_RANDOM.equals(uuid))
			{
				// On the auth characteristic, the first byte selects handling: 0x1B is dropped,
				// 0x1D carries configs, and every other byte goes to the auth handler.
				byte command = values[0];
				if (command == 0x1B)
				{
					// ignored
				}
				else if (command == 0x1D) // 设备返回的配置信息
				{
					// A 5-byte notification {0x1D, a, b, c, d} stores {a, b, c, d}; a 1-byte
					// notification stores an empty array.
					mDeviceConfigs = new byte[values.length - 1];
					System.arraycopy(values, 1, mDeviceConfigs, 0, mDeviceConfigs.length);

					if (mReadDeviceConfigsListener != null)
					{
						mReadDeviceConfigsListener.onReadDeviceConfigs(this);
					}
				}
				else if (mOauthHandler != null)
				{
					mOauthHandler.handleDeviceResponse(gatt.getDevice().getAddress(), values);
				}
			}
			else if (ZzzGattAttributes.BATTERY.equals(uuid))
			{
				byte[] value = characteristic.getValue();
				// The byte is signed: 0x64 gives 100, 0xC8 gives -56, and 0x80 gives -128, which
				// the next check filters out.
				mBattery = value[0];

				if (mDeviceNotifyDataListener != null && mBattery != -128) // 过滤参数 -128
				{
					mDeviceNotifyDataListener.onBatteryChanged(this, mBattery);
				}
			}
			else if (ZzzGattAttributes.WRITE_COMMAND.equals(uuid))
			{
				if (mOauthHandler != null)
				{
					mOauthHandler.handleDeviceResponse(gatt.getDevice().getAddress(), values);
				}
			}
		}
	}

	/**
	 * Called from outside this class to forward events. Calls are dropped once unRegisterListener
	 * has cleared the data listener.
	 */
	public void notifyClickDeviceEvent(byte clicks)
	{
		if (mBluetoothGatt != null && mDeviceNotifyDataListener != null)
		{
			mDeviceNotifyDataListener.onClickDeviceEvent(this, clicks);
		}
	}

	public void notifyDeviceResponse(byte[] response)
	{
		if (mDeviceNotifyDataListener != null)
		{
			mDeviceNotifyDataListener.onReceiveResponse(this, response);
		}
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
	{
	}

	/**
	 * Status is ignored. The phone-alert descriptor write moves setup on to auth; a battery
	 * descriptor write restarts the read chain.
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
	{
		UUID uuid = descriptor.getCharacteristic().getUuid();

		removeOauthTimeoutRunnable();

		if (uuid.equals(ZzzGattAttributes.PHONE_ALERT))
		{
			startOauth();
		}
		else if (uuid.equals(ZzzGattAttributes.BATTERY))
		{
			readAndWriteCharacterSerially();
		}
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status)
	{
	}

	/**
	 * A failed RSSI read ends the connection with the GATT status. A success reaches the callback
	 * only while monitoring is active.
	 */
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
	{
		if (status == BluetoothGatt.GATT_SUCCESS)
		{
			if (mReadRemoteRssiCallback != null)
			{
				mReadRemoteRssiCallback.onReadRemoteRssi(rssi);
			}
		}
		else
		{
			terminateConnection(false, status);
		}
	}

	/**
	 * Runs on the main looper through MSG_READ_RSSI. A false return from readRemoteRssi ends the
	 * connection with 1005; a null GATT ends it with 1004, but only while CONNECTED.
	 */
	private void readRssi()
	{

		if (mState != STATE_DISCONNECTED && mBluetoothGatt != null)
		{
			boolean result = mBluetoothGatt.readRemoteRssi();
			if (!result)
			{
				terminateConnection(false, 1005);
			}
		}
		else if (mBluetoothGatt == null && mState == STATE_CONNECTED)
		{
			terminateConnection(false, 1004);
		}

	}

	/**
	 * Replaces the callback and starts polling with zero initial delay, so the first read is
	 * posted at once.
	 */
	void startMonitoringRssiValue(ReadRemoteRssiCallback callback)
	{
		mReadRemoteRssiCallback = callback;
		readPeriodicallyRssiValue();
	}

	private void readPeriodicallyRssiValue()
	{
		if (mState != STATE_DISCONNECTED && mBluetoothGatt != null)
		{
			mScheduledFutureReadRssi = mScheduledExecutorService.scheduleWithFixedDelay(mReadRssiRunnable, 0, RSSI_UPDATE_TIME_INTERVAL,
					TimeUnit.MILLISECONDS);
		}
		else if (mBluetoothGatt == null && mState == STATE_CONNECTED)
		{
			terminateConnection(false, 1004);
		}
	}

	/**
	 * cancel(true) stops future runs, but a MSG_READ_RSSI already queued still triggers one more
	 * read, whose result is dropped because the callback is now null.
	 */
	public void stopMonitoringRssiValue()
	{
		mReadRemoteRssiCallback = null;
		if (mScheduledFutureReadRssi != null)
		{
			mScheduledFutureReadRssi.cancel(true);
			mScheduledFutureReadRssi = null;
		}
	}

	/**
	 * Sends a 5-byte frame: the shutdown command followed by four zero bytes. Completion is
	 * handled in onCharacteristicWrite.
	 */
	public void shutdownDevice()
	{
		byte[] writeValue = new byte[5];
		writeValue[0] = COMMAND_SHUTDOWN_DEVICE;

		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_OAUTH, ZzzGattAttributes.WRITE_COMMAND);
		if (characteristic != null)
		{
			characteristic.setValue(writeValue);
			mBluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	/**
	 * Matches on the first byte only. With {0x04} cached, passing 0x04 cancels the pending resend
	 * and clears the cache; passing 0x03 changes nothing.
	 */
	public void removeCachedCommand(byte command)
	{
		if (mCachedCommand != null && command == mCachedCommand[0])
		{
			if (mHandler != null)
			{
				mHandler.removeMessages(MSG_RESEND_COMMAND);
			}
			mCachedCommand = null;
		}
	}

	/**
	 * Writes the cached bytes once. It does not re-arm MSG_RESEND_COMMAND, so each
	 * setDeviceImmediateAlertEnabled call gets at most one retry.
	 */
	public void resendCachedCommand()
	{
		if (mCachedCommand != null)
		{
			setDeviceImmediateAlertEnabledForNewOauth(mCachedCommand);
		}
	}

	private void setDeviceImmediateAlertEnabledForNewOauth(byte[] value)
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_OAUTH, ZzzGattAttributes.WRITE_COMMAND);

		if (characteristic != null)
		{
			characteristic.setValue(value);
			mBluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	/**
	 * true sends {0x04} and false sends {0x03}. Each call caches its value and restarts the 3000
	 * ms retry, replacing any retry still pending.
	 */
	public void setDeviceImmediateAlertEnabled(boolean enabled)
	{
		byte[] value;
		if (enabled)
		{
			value = new byte[] { 0x04 };
		}
		else
		{
			value = new byte[] { 0x03 };
		}

		setDeviceImmediateAlertEnabledForNewOauth(value);

		mCachedCommand = value;
		mHandler.removeMessages(MSG_RESEND_COMMAND);
		mHandler.sendEmptyMessageDelayed(MSG_RESEND_COMMAND, 3000);
	}

	/**
	 * Writes a single byte, 1 or 0, with no caching or retry.
	 */
	public void setDeviceDisconnectImmediateAlertEnabled(boolean enabled)
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_OAUTH, ZzzGattAttributes.WRITE_COMMAND);

		if (characteristic != null)
		{
			byte[] writeValues = enabled ? new byte[] { 1 } : new byte[] { 0 };
			characteristic.setValue(writeValues);

			mBluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	/**
	 * The listener must be set before the shutdown frame is sent, because onCharacteristicWrite
	 * reports through it.
	 */
	public void resetDevicePassword(ResetDeviceListener listener)
	{
		mResetDeviceListener = listener;
		shutdownDevice();
	}

	public void notifyDeleteDeviceResult(boolean result)
	{
		if (mResetDeviceListener != null)
		{
			mResetDeviceListener.resetResult(this, result);
		}
	}

	/********************** DEVICE BASIC SETTINGS **********************/

	private void readDeviceInfo(UUID characterUuid)
	{
		// A missing characteristic ends the connection with 1002. Otherwise the read is
		// asynchronous, and its result continues the chain in onCharacteristicRead.
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVER_DEVICE_INFO, characterUuid);
		if (characteristic == null)
		{
			terminateConnection(false, 1002);
			return;
		}

		mBluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * onCharacteristicRead has no battery branch, so this read only re-arms the auth timer;
	 * battery values are taken from notifications.
	 */
	protected void readBattery()
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_BATTERY, ZzzGattAttributes.BATTERY);
		if (characteristic == null)
		{
			terminateConnection(false, 1002);
			return;
		}
		mBluetoothGatt.readCharacteristic(characteristic);
	}

	protected void writeDeviceAlertTime(int time)
	{
		// The int goes through a decimal string into Byte.valueOf, so only -128..127 are accepted.
		// For example, 30 gives {0x25, 0x1E}, while 200 throws NumberFormatException.
		byte[] writeValues = { COMMAND_WRITE_ALERT_TIME, Byte.valueOf("" + time) };
		writeCharacteristicValue(writeValues);
	}

	private void setBatteryNotification()
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_BATTERY, ZzzGattAttributes.BATTERY);
		if (characteristic == null)
		{
			terminateConnection(false, 1002);
			return;
		}

		setCharacteristicNotification(characteristic, true);
	}

	private void setNewOauthNotify()
	{
		BluetoothGattCharacteristic characteristic = getCharacteristic(ZzzGattAttributes.SERVICE_OAUTH, ZzzGattAttributes.WRITE_COMMAND);
		if (characteristic == null)
		{
			terminateConnection(false, 1002);
			return;
		}

		setCharacteristicNotification(characteristic, true);
	}

	public void readDeviceConfigs(ReadDeviceConfigsListener listener)
	{
		mReadDeviceConfigsListener = listener;

		byte[] command = { COMMAND_READ_DEVICE_CONFIGS };
		writeCharacteristicValue(command);
	}

	public void setDeviceConfigs(String configs)
	{
		// A hex string such as "0A0B" becomes {0x1A, 0x0A, 0x0B}. Nothing is written if the
		// conversion yields an empty result.
		byte[] values = TypeConvertUtils.hexStringToByteArray(configs);
		if (!TypeConvertUtils.isEmpty(values))
		{
			byte[] writeValues = new byte[values.length + 1];
			writeValues[0] = 0x1A;
			System.arraycopy(values, 0, writeValues, 1, writeValues.length - 1);

			writeCharacteristicValue(writeValues);
		}
	}

	private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled)
	{
		if (mBluetoothGatt != null && characteristic != null)
		{
			mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		}
	}

	/**
	 * Has side effects. A null GATT ends the connection with 1004, and a missing service ends it
	 * with 1001, both only when not already disconnected. A missing characteristic on a present
	 * service just returns null, and the caller decides, most often ending with 1002.
	 */
	public BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characterUUID)
	{
		if (mBluetoothGatt == null)
		{
			if (mState != STATE_DISCONNECTED)
			{
				terminateConnection(false, 1004);
			}

			return null;
		}

		BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);

		BluetoothGattCharacteristic characteristic = null;
		if (service == null)
		{
			if (mState != STATE_DISCONNECTED)
			{
				terminateConnection(false, 1001);
			}
		}
		else
		{
			characteristic = service.getCharacteristic(characterUUID);
		}

		return characteristic;
	}

	/********************** UTIL METHOD **********************/

	private boolean isContainService(UUID serviceUuid)
	{
		// Pure lookups with no termination side effect, used to probe optional services and
		// characteristics.
		return mBluetoothGatt != null && mBluetoothGatt.getService(serviceUuid) != null;
	}

	private boolean isContainCharacteristic(UUID serviceUuid, UUID characterUuid)
	{
		if (isContainService(serviceUuid))
		{
			BluetoothGattService service = mBluetoothGatt.getService(serviceUuid);
			return service.getCharacteristic(characterUuid) != null;
		}

		return false;
	}

	private void writeCharacteristicValue(byte[] values)
	{
		// Config and alert-time commands go to OAUTH_WRITE_PWD, while shutdown and alert commands
		// use WRITE_COMMAND. A missing characteristic skips the write silently.
		BluetoothGattCharacteristic writeCharacteristic = getCharacteristic(ZzzGattAttributes.SERVICE_OAUTH, ZzzGattAttributes.OAUTH_WRITE_PWD);
		if (writeCharacteristic == null)
			return;

		writeCharacteristic.setValue(values);
		mBluetoothGatt.writeCharacteristic(writeCharacteristic);
	}

	/********************** REGISTER SCHEDULED TASK **********************/

	private static class ReadRssiRunnable implements Runnable
	{
		/**
		 * The runnables hold only the handler and post a message, so their work runs on the main
		 * looper, not on executor threads.
		 */
		private MyHandler mHandler;

		public ReadRssiRunnable(MyHandler handler)
		{
			mHandler = handler;
		}

		@Override
		public void run()
		{
			mHandler.sendEmptyMessage(MSG_READ_RSSI);
		}
	}

	private static class OauthTimeoutRunnable implements Runnable
	{
		private MyHandler mHandler;

		public OauthTimeoutRunnable(MyHandler handler)
		{
			mHandler = handler;
		}

		@Override
		public void run()
		{
			mHandler.sendEmptyMessage(MSG_OAUTH_TIMEOUT);
		}
	}

	private static class DiscoverServiceTimeoutRunnable implements Runnable
	{
		private MyHandler mHandler;

		public DiscoverServiceTimeoutRunnable(MyHandler handler)
		{
			mHandler = handler;
		}

		@Override
		public void run()
		{
			mHandler.sendEmptyMessage(MSG_DISCOVER_SERVICE_TIMEOUT);
		}
	}

	private static class MyHandler extends Handler
	{
		/**
		 * A weak reference keeps queued or delayed messages from holding the controller alive;
		 * once it is collected, messages are ignored.
		 */
		WeakReference<NutDeviceController> mReference;

		public MyHandler(NutDeviceController controller)
		{
			super(Looper.getMainLooper());
			mReference = new WeakReference<NutDeviceController>(controller);
		}

		@Override
		public void handleMessage(Message msg)
		{
			NutDeviceController controller = mReference.get();
			if (controller == null)
			{
				return;
			}

			switch (msg.what)
			{
				case MSG_DISCOVER_SERVICE_TIMEOUT:
				case MSG_OAUTH_TIMEOUT:
					controller.terminateConnection(false, 1003);
					break;
				case MSG_READ_RSSI:
					controller.readRssi();
					break;
				case MSG_RESEND_COMMAND:
					controller.resendCachedCommand();
					break;
			}
		}

	}

	private void removeDiscoverServiceTimeoutRunnable()
	{
		// cancel(true) followed by null lets the next schedule start clean. A task that already
		// ran has posted its message, and that message is not removed.
		if (mScheduledFutureDiscoverTimeout != null)
		{
			mScheduledFutureDiscoverTimeout.cancel(true);
			mScheduledFutureDiscoverTimeout = null;
		}
	}

	private void removeOauthTimeoutRunnable()
	{
		if (mScheduledFutureOauthTimeout != null)
		{
			mScheduledFutureOauthTimeout.cancel(true);
			mScheduledFutureOauthTimeout = null;
		}
	}

	/*******************************************************************
	 * 
	 * Interface define
	 * 
	 *******************************************************************/

	// Register Monitor RSS value callback function
	public interface ReadRemoteRssiCallback
	{
		/**
		 * Receives the RSSI value read through readRssi.
		 */
		public void onReadRemoteRssi(int rssiValue);
	}

	public interface DeviceStateChangeListener
	{
		/**
		 * state is one of the four STATE_ constants; error is a GATT status or one of the codes
		 * 1001 to 1005 passed by this class.
		 */
		public void onDeviceStateChanged(NutDeviceController controller, int state, int error);
	}

	public interface ResetDeviceListener
	{
		void resetResult(NutDeviceController controller, boolean result);
	}

	public interface ReadDeviceConfigsListener
	{
		void onReadDeviceConfigs(NutDeviceController controller);
	}
}
