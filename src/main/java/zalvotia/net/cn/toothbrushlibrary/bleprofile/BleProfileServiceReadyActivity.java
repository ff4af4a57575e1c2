package zalvotia.net.cn.toothbrushlibrary.bleprofile;

import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.BrushDevice;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;
import zalvotia.net.cn.toothbrushlibrary.scandecoder.ScanRecord;
import zalvotia.net.cn.toothbrushlibrary.toothbrush.ToothbrushService;
import zalvotia.net.cn.toothbrushlibrary.utils.L;
import zalvotia.net.cn.toothbrushlibrary.utils.ParseData;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.support.annotation.RequiresPermission;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.List;

public abstract class BleProfileServiceReadyActivity<E extends ToothbrushService.ToothbrushBinder> extends AppCompatActivity {

	protected static final int REQUEST_ENABLE_BT = 2;
	private static final String TAG = BleProfileServiceReadyActivity.class.getSimpleName();
	private E mService;
	private boolean scanning = false;
	private BluetoothManager bluetoothManager = null;
	private BluetoothAdapter adapter = null;

	protected abstract void getAuthState(byte state);

	protected abstract void getBatteryState(BatteryState batteryState);

	protected abstract void getDevice(BrushDevice device);

	protected abstract void getHistoryCount(int size);

	protected abstract void getHistoryData(HistoryData historyData);

	protected abstract void getResultState(int type,byte state);

	protected abstract void getVersion(String version);

	protected abstract void getWorkData(WorkData workData);

	protected abstract void getWorkState(WorkState workState);

	protected abstract void onError(String msg,int errorCode);

	protected abstract void onOtaSuccess();

	protected abstract void onProgressChange(float progress);

	/**
	 * @param type result type
	 * @param msg result
	 */
	protected abstract void onResultChange(int type,String msg);

	protected abstract void onServiceBinded(BleProfileService.LocalBinder binder);

	protected abstract void onServiceUnbinded();

	protected void onBleStateChanged(int state){
		switch (state){
			case BluetoothAdapter.STATE_TURNING_OFF:
				if (isDeviceConnected()){
					mService.disconnect();
				}
				stopScan();
				break;
		}
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		onInitialize();
		final Intent service = new Intent(this, ToothbrushService.class);

		bindService(service, mServiceConnection, 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getApplication().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			getApplication().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter());
		}
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			unbindService(mServiceConnection);
			mService = null;
			onServiceUnbinded();
		} catch (final IllegalArgumentException e) {
		}
		getApplication().unregisterReceiver(mCommonBroadcastReceiver);
	}

	private static IntentFilter makeIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BleProfileService.ACTION_DEVICE_STATE_CHANGED);
		intentFilter.addAction(BleProfileService.ACTION_DEVICE_ERROR);//服务中的错误信息
		intentFilter.addAction("zalvotia.net.cn.AiBrush.RESULT_CHANGED");//有结果的操作
		intentFilter.addAction("zalvotia.net.cn.AiBrush.RESULT_STATE");//获取有返回状态的命令的结果
		intentFilter.addAction("zalvotia.net.cn.AiBrush.WORK_STATE_CHANGED");//刷牙状态改变的广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.BATTERY_STATE_CHANGED");//电池状态广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.HISTORY_DATA_CHANGED");//历史数据改变广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.WORK_DATA_CHANGED");//工作数据修改广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.OTA_STATE_CHANGED");//固件升级广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.AUTH_STATE_CHANGED");//获取授权成功与否广播
		intentFilter.addAction("zalvotia.net.cn.AiBrush.VERSION_CHANGED");//获取版本信息
		return intentFilter;
	}

	private BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
		@Override
		@RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				onBleStateChanged(state);
			}else if (TextUtils.equals(action, BleProfileService.ACTION_DEVICE_STATE_CHANGED)){
				final String deviceAddress = intent.getStringExtra(BleProfileService.EXTRA_DEVICE_ADDRESS);
				final int state = intent.getIntExtra(BleProfileService.EXTRA_DEVICE_STATE, -1);
				onStateChanged(deviceAddress,state);
			}else if (TextUtils.equals(action,BleProfileService.ACTION_DEVICE_ERROR)){
				String msg = intent.getStringExtra(BleProfileService.EXTRA_DEVICE_ERROR_MSG);
				int errorCode = intent.getIntExtra(BleProfileService.EXTRA_DEVICE_ERROR_CODE, -1);
				onError(msg,errorCode);
			} else if (TextUtils.equals("zalvotia.net.cn.AiBrush.RESULT_CHANGED",action)){
				int type = intent.getIntExtra("zalvotia.net.cn.AiBrush.RESULT_TYPE", -1);
				String msg = intent.getStringExtra("zalvotia.net.cn.AiBrush.RESULT");
				onResultChange(type,msg);
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.RESULT_STATE",action)){
				int type = intent.getIntExtra("zalvotia.net.cn.AiBrush.STATE_TYPE", -1);
				byte state = intent.getByteExtra("zalvotia.net.cn.AiBrush.STATE", (byte) -1);
				getResultState(type,state);
			} else if (TextUtils.equals("zalvotia.net.cn.AiBrush.WORK_STATE_CHANGED",action)){
				WorkState workState = (WorkState) intent.getSerializableExtra("zalvotia.net.cn.AiBrush.WORK_STATE");
				getWorkState(workState);
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.BATTERY_STATE_CHANGED",action)){
				BatteryState batteryState = (BatteryState) intent.getSerializableExtra("zalvotia.net.cn.AiBrush.BATTERY_STATE");
				getBatteryState(batteryState);
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.HISTORY_DATA_CHANGED",action)){
				if (intent.hasExtra("zalvotia.net.cn.AiBrush.HISTORY_COUNT")) {
					int count = intent.getIntExtra("zalvotia.net.cn.AiBrush.HISTORY_COUNT", -1);
					getHistoryCount(count);
				}
				if (intent.hasExtra("zalvotia.net.cn.AiBrush.HISTORY_DATA")){
					HistoryData history = (HistoryData) intent.getSerializableExtra("zalvotia.net.cn.AiBrush.HISTORY_DATA");
					getHistoryData(history);
				}
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.WORK_DATA_CHANGED",action)){
				WorkData workData = (WorkData) intent.getSerializableExtra("zalvotia.net.cn.AiBrush.WORK_DATA");
				getWorkData(workData);
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.OTA_STATE_CHANGED",action)){
				if (intent.hasExtra("zalvotia.net.cn.AiBrush.OTA_SUCCESS")) {
					boolean isSuccess = intent.getBooleanExtra("zalvotia.net.cn.AiBrush.OTA_SUCCESS", false);
					if (isSuccess){
						onOtaSuccess();
					}
				}
				if (intent.hasExtra("zalvotia.net.cn.AiBrush.OTA_PROGRESS")){
					float progress = intent.getFloatExtra("zalvotia.net.cn.AiBrush.OTA_PROGRESS", -1);
					onProgressChange(progress);
				}
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.AUTH_STATE_CHANGED",action)){//授权状态
				byte state_auth = intent.getByteExtra("zalvotia.net.cn.AiBrush.AUTH_STATE", (byte) -1);
				getAuthState(state_auth);
			}else if (TextUtils.equals("zalvotia.net.cn.AiBrush.VERSION_CHANGED",action)){//版本信息
				String version = intent.getStringExtra("zalvotia.net.cn.AiBrush.EXTRA_VERSION");
				getVersion(version);
			}
		}
	};

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		/**
		 * Saves the bound service binder as mService and notifies the activity.
		 */
		@Override
		public void onServiceConnected(final ComponentName name, final IBinder service) {
			L.e(TAG, "onServiceConnected");
			final E bleService = mService = (E) service;

			onServiceBinded(bleService);

			// And notify user if device is connected
			if (bleService.isConnected())
				onStateChanged(bleService.getDeviceAddress(), BleProfileService.STATE_CONNECTED);
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
			L.e(TAG, "onServiceDisconnected");
			mService = null;
			onServiceUnbinded();
		}
	};


	private BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			L.e("------------------------mLEScanCallback "+device.getAddress());
			if (device != null&&!TextUtils.isEmpty(device.getAddress())){
				ScanRecord scanRecord1 = ScanRecord.parseFromBytes(scanRecord);
				if (scanRecord1 == null){
					return;
				}
				L.e("------------------------1----------------------");
				byte[] manufacturerData = scanRecord1.getManufacturerSpecificData();
				if (isArrEmpty(manufacturerData)){
					return;
				}
				L.e("------------------------2----------------------");
				List<ParcelUuid> serviceUuids = scanRecord1.getServiceUuids();
				if (isListEmpty(serviceUuids)){
					return;
				}
				L.e("------------------------3----------------------");
				if (!serviceUuids.contains(ParcelUuid.fromString("0000f9b0-0000-1000-8000-00805f9b34fb"))
						||!serviceUuids.contains(ParcelUuid.fromString("0000fef5-0000-1000-8000-00805f9b34fb"))){
					return;
				}
				if (manufacturerData[0] != (byte)0xac||manufacturerData[1] != 0x0E){
					return;
				}
				L.e("manufacturerData = "+ParseData.arr2Str(manufacturerData));
				BrushDevice brushDevice = new BrushDevice();
				brushDevice.setAddress(device.getAddress());
				brushDevice.setName(device.getName());
				brushDevice.setRssi(rssi);
				getDevice(brushDevice);
			}
		}
	};

	protected void onInitialize(){
		bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		adapter = bluetoothManager.getAdapter();
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
	public void startConnectService(String address){
		L.e(TAG, "startConnectService");
		stopScan();
		final Intent service = new Intent(this, ToothbrushService.class);
		service.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, address);
		startService(service);
		bindService(service, mServiceConnection, 0);
	}

	public void onStateChanged(final String deviceAddress, final int newState) {
		switch (newState) {
			case BleProfileService.STATE_CONNECTED:
			{
				// The device has been connected.
				break;
			}
			case BleProfileService.STATE_DISCONNECTED:
			{
				// Unbind from the service of the disconnected device
				try {
					unbindService(mServiceConnection);
					mService = null;
					onServiceUnbinded();
				} catch (final IllegalArgumentException e) {
					// do nothing
				}
				break;
			}
		}
	}

	/**
	 * A simple method that checks whether any service is connected to ble Service.This
	 * method will return false if the onServiceDisconnected(ComponentName name) is not called by system.
	 *
	 * @return true if device is connected, false otherwise.
	 */
	protected boolean isDeviceConnected() {
		return mService != null && mService.isConnected();
	}


	/**
	 * This method returns true if the device supports Bluetooth LE
	 */
	protected boolean ensureBLESupported() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	/**
	 * This method returns true if bluetooth adapter is enabled
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	protected boolean isBLEEnabled() {
		return adapter != null && adapter.isEnabled();
	}

	protected void showBLEDialog() {
		final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
	}



	@RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
	protected void openBle() {
		if (adapter != null){
			adapter.enable();
		}

	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN})
	protected void startScan(){
		if (isBLEEnabled()) {
			if (!scanning) {
				adapter.startLeScan(mLEScanCallback);
				scanning = true;
			}
		}else{
			showBLEDialog();
		}
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
	protected void stopScan(){
		if (scanning){
			if (adapter != null) {
				adapter.stopLeScan(mLEScanCallback);
			}
			scanning = false;
		}
	}

    public boolean isScanning() {
        return scanning;
    }

    private boolean isArrEmpty(byte[] b){
		return b == null || b.length==0;
	}

	private boolean isListEmpty(List<ParcelUuid> list){
		return list == null || list.size() ==0;
	}

}
