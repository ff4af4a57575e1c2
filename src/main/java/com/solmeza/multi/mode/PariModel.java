/*
 * Pairs or connects a Bluetooth device over the input device profile, and can remove the bonds of
 * connected devices. A single instance, built on the first getInstance(Context) call, asks the
 * default adapter for a profile proxy, and the service listener stores it when profile 4 connects.
 * pariOrConected checks the bond state and calls pair for unbonded devices or connect for bonded
 * ones. connect needs the stored proxy, so it does nothing before the listener has run. Hidden
 * device and profile methods are reached by reflection, and failures are printed rather than
 * thrown.
 */
package com.solmeza.multi.mode;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmeza.multi.util.DebugLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

public class PariModel {

	private Context context;

	/**
	 * Stays null until mListener receives the profile 4 proxy; connect returns early while it is
	 * null.
	 */
	private BluetoothProfile mBluetoothProfile;
	private static PariModel pariModel;

	/**
	 * Lazy singleton: the first call's context is kept, and later calls ignore their argument and
	 * return the same instance.
	 */
	public static PariModel getInstance(Context context) {
		if (pariModel == null) {
			pariModel = new PariModel(context);
		}
		return pariModel;
	}

	/**
	 * Returns null if the context overload has never been called.
	 */
	public static PariModel getInstance() {
		return pariModel;
	}

	/**
	 * The proxy request is asynchronous and its result arrives in mListener; exceptions, such as
	 * the one raised when no default adapter exists, are printed and swallowed.
	 */
	private PariModel(Context context) {
		this.context = context;
		try {
			// 4: input device (HID host) profile
			BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, mListener, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeResource(final Context context) {

	}

	/**
	 * A device in the bonding state matches neither branch and is left alone.
	 */
	public void pariOrConected(BluetoothDevice device) {

		if (device == null) {
			DebugLog.d("device is nullllllllllllllllllllllll");
			return;
		}
		if (device.getBondState() == BluetoothDevice.BOND_NONE) {
			pair(device);
		} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			connect(device);
		}

	}

	/**
	 * Same choice, applied to the first device connected over GATT; nothing happens if the
	 * Bluetooth service is missing or the list is null or empty.
	 */
	public void pariOrConected() {
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager != null) {
			List<BluetoothDevice> list = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
			if (list != null && !list.isEmpty()) {
				BluetoothDevice device = list.get(0);
				if (device == null) {
					DebugLog.d("device is nullllllllllllllllllllllll");
					return;
				}
				if (device.getBondState() == BluetoothDevice.BOND_NONE) {
					pair(device);
				} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
					connect(device);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void pair(BluetoothDevice device) {
		DebugLog.i("pair device:" + device);

		try {
			// The state is read again here, so a device that bonded after the caller's check is
			// only logged; createBond's boolean result is only logged.
			int state = device.getBondState();
			printlDeviceState(state);
			if (state == BluetoothDevice.BOND_NONE) {
				DebugLog.d("device.createBond():" + device.createBond());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns silently while mBluetoothProfile is null, i.e. before onServiceConnected has stored
	 * the proxy.
	 */
	public void connect(BluetoothDevice device) {
		DebugLog.i("connect device:" + device);

		if (mBluetoothProfile == null) {
			return;
		}

		try {
			// connect is looked up on the proxy's runtime class, and any lookup or invoke failure
			// is printed, not thrown.
			Class<? extends BluetoothProfile> clazz = mBluetoothProfile.getClass();
			Method method = clazz.getMethod("connect", BluetoothDevice.class);
			method.invoke(mBluetoothProfile, device);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * For each bonded device that reports itself connected through a reflective isConnected, calls
	 * its removeBond reflectively. Returns false only when the manager or bonded set is missing or
	 * the outer block throws. An exception inside the loop stops the remaining devices but still
	 * returns true.
	 */
	public boolean removeBond() {
		DebugLog.d("removeBond");
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager == null) {
			return false;
		} else {
			try {
				BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
				Set<BluetoothDevice> bluetoothDeviceSet = mBluetoothAdapter.getBondedDevices();
				if (bluetoothDeviceSet == null) {
					return false;
				}
				DebugLog.d("bluetoothDeviceSet:" + bluetoothDeviceSet.size());
				try {
					for (BluetoothDevice d : bluetoothDeviceSet) {
						Method isConnectedMethod = d.getClass().getMethod("isConnected");
						boolean isConnected = (Boolean) isConnectedMethod.invoke(d);

						DebugLog.d(d.getAddress() + "," + isConnected);
						if (isConnected) {
							Method removeBondMethod = d.getClass().getMethod("removeBond");
							removeBondMethod.invoke(d);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Logs a label for each of the three bond states; any other value logs nothing.
	 */
	private void printlDeviceState(int state) {

		switch (state) {
			case BluetoothDevice.BOND_BONDED:
				DebugLog.d("已绑定。。。。");
				break;
			case BluetoothDevice.BOND_BONDING:
				DebugLog.d("绑定中......");
				break;
			case BluetoothDevice.BOND_NONE:
				DebugLog.d("未绑定......");
				break;
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
		}
	};

	private BluetoothProfile.ServiceListener mListener = new BluetoothProfile.ServiceListener() {

		@Override
		public void onServiceDisconnected(int profile) {
			DebugLog.i("mConnectListener onServiceConnected");

		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			DebugLog.i("mConnectListener onServiceConnected");

			// Only a proxy for profile 4 is stored; proxies for other profiles are ignored.
			if (profile == 4) {
				try {
					mBluetoothProfile = proxy;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	};

}
