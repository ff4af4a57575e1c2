/*
 * Receives Android GATT callbacks for one BleConnection and forwards each one to it. Most
 * callbacks remove the connection's current operation from its operation queue, log the event, and
 * pass UUIDs, payloads or results to the matching finish or handle method. Every callback body
 * runs inside synchronized(this), so callbacks on one instance never overlap while they change
 * connection fields such as currentGatt, busy and operationQueue. The changed, read and write
 * callbacks call their finish method in a finally block, so the connection hears about each event
 * even when pulling values from the characteristic throws.
 */
package com.calrovia.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.device.DeviceCache;
import com.calrovia.ble.core.gatt.base.BaseGattCallback;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.core.gatt.base.ServiceList;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import java.util.UUID;

/**
 * 蓝牙GATT回调函数
 */
class GattCallback extends BaseGattCallback {

	/**
	 * The connection whose fields these callbacks read and write directly; all real handling is
	 * delegated to it.
	 */
	final BleConnection connection;

	GattCallback(BleConnection obj) {
		super();
		connection = obj;
	}

	@Override
	public void onGattReady(BluetoothGatt gatt, String extension) {
		// Stored before handleGattReady runs, so onConnectionStateChange can compare every later
		// gatt against the one created here.
		connection.createdGatt = gatt;
		connection.handleGattReady(gatt);
	}

	@Override
	public void onGattMessage(String message) {
		connection.handleMessage(message);
	}

	@Override
	public void onGattError(String message) {
		connection.handleError(message);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		synchronized (this) {
			// Declared outside the try so finally can pass them on; if getValue, getUuid or
			// getService throws, any value not yet assigned reaches finishCharacteristic as null.
			UUID charUUID = null, serviceUUID = null;
			byte[] data = null;
			try {
				data = characteristic.getValue();
				charUUID = characteristic.getUuid();
				serviceUUID = characteristic.getService().getUuid();
				// A null or zero-length value is treated as a failed read and only logged, but it
				// still reaches finishCharacteristic through finally.
				if (data != null && data.length != 0) {
					connection.busy = false;
					String valuestr = TextEncoder.toHexString(data);
					DeviceLogger.log(GattCallback.this, "onChanged=" + valuestr + "; length=" + data.length + "; from="
							+ QueueFactory.formatUuid(charUUID), 3);
					// mark data that arrives on a gatt other than the current one
					if (connection.currentGatt != null && gatt != null) {
						// For example, a value of 0A1B from another gatt is logged as
						// formatGatt(gatt) followed by {0A1B}; only the log text changes, and
						// acceptData still gets the raw bytes.
						if (!connection.currentGatt.equals(gatt)) {
							valuestr = QueueFactory.formatGatt(gatt) + "{" + valuestr + "}";
						}
					}
					// Receive_Data is logged only for accepted data, while rejected data is still
					// reported through finishCharacteristic.
					boolean accept = connection.acceptData(charUUID, 0, data);
					if (accept) {
						LogManager.getInstance().log(connection.deviceAddress, LogType.Receive_Data, true, valuestr,
								QueueFactory.formatUuid(charUUID));
					}
				} else {
					String message = "failed to get characteristic data....";
					connection.printLogMessage(
							connection.getGeneralLogInfo(connection.deviceAddress, message, LogType.Gatt_Message, null, true));
				}
			} catch (Exception e) {
				e.printStackTrace();
				String message = "failed to get characteristic data,has exception >> " + e.toString();
				connection.printLogMessage(
						connection.getGeneralLogInfo(connection.deviceAddress, message, LogType.Gatt_Message, null, true));
			} finally {
				connection.finishCharacteristic(serviceUUID, charUUID, data);
			}
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

		synchronized (this) {
			UUID charUUID = null, serviceUUID = null;
			byte[] data = null;
			try {

				// The current operation is dequeued first, so it is removed even if reading the
				// value or UUIDs below throws.
				connection.operationQueue.remove(connection.mCurrentOperation);
				data = characteristic.getValue();
				charUUID = characteristic.getUuid();
				serviceUUID = characteristic.getService().getUuid();
				String valuestr = TextEncoder.toHexString(data);
				String message = "onRead=" + valuestr + "; length=" + data.length + "; from=" + QueueFactory.formatUuid(serviceUUID)
						+ "[" + QueueFactory.formatUuid(charUUID) + "]" + "; status=" + status;
				connection.printLogMessage(
						connection.getSupperLogInfo(connection.deviceAddress, message, LogType.Read_Character, null, true));
			} catch (Exception e) {
				e.printStackTrace();
				String valuestr = TextEncoder.toHexString(data);
				String message = "failed to read characteristic,excepetion >> " + e.toString() + " ; data=" + valuestr;
				connection.printLogMessage(
						connection.getSupperLogInfo(connection.deviceAddress, message, LogType.Read_Character, null, true));
			} finally {
				// Receives whatever was extracted before any exception, possibly nulls.
				connection.finishRead(serviceUUID, charUUID, data);
			}
		}

	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		synchronized (this) {
			UUID charUUID = null, serviceUUID = null;
			// Stays UNKNOWN when there is no current operation or it has no command; it is read
			// before the operation is removed from the queue.
			ResponseType responseType = ResponseType.UNKNOWN;
			byte[] data = null;
			try {
				if (connection.mCurrentOperation != null && connection.mCurrentOperation.getCommand() != null) {
					responseType = connection.mCurrentOperation.getCommand().getResponseType();
				}
				connection.operationQueue.remove(connection.mCurrentOperation);
				// The logged status comes from the connection's getWriteStatus, not from the
				// status argument of this callback.
				String logInfo = "write success with status >> " + connection.getWriteStatus();
				logInfo = logInfo + "; data=" + TextEncoder.toByteString((byte[]) null);
				connection.printLogMessage(connection.getPrintLogInfo(logInfo, 3));
				// These are read after the operation is dequeued and logged; if one throws,
				// finishWrite gets null for it and for the ones after it.
				data = characteristic.getValue();
				charUUID = characteristic.getUuid();
				serviceUUID = characteristic.getService().getUuid();
			} catch (Exception e) {
				e.printStackTrace();
				String message = "faield to parse write characteristic callback,has exception >> " + e.toString();
				connection.printLogMessage(
						connection.getGeneralLogInfo(connection.deviceAddress, message, LogType.Write_Response, null, true));
			} finally {
				connection.finishWrite(serviceUUID, charUUID, data, responseType);
			}
		}
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		synchronized (this) {
			// A callback without a gatt, device or address is ignored completely, so no state is
			// updated and neither handler is called.
			if (gatt != null && gatt.getDevice() != null && gatt.getDevice().getAddress() != null) {
				// Replaced on every state change, so onCharacteristicChanged compares incoming
				// data with the gatt of the latest state change or discovery.
				connection.currentGatt = gatt;
				String logInfo = QueueFactory.formatConnectionState(gatt, status, newState, gatt.getDevice().getAddress());
				connection.printLogMessage(connection.getSupperLogInfo(connection.deviceAddress, logInfo, LogType.Connect_State_Change, null, true));
				// A gatt that differs from the one saved in onGattReady is only logged as a
				// Program_Exception; processing goes on as normal.
				if (connection.createdGatt != null && !connection.createdGatt.equals(gatt)) {
					connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceAddress, "gatt exception,createObj="
							+ QueueFactory.formatGatt(connection.createdGatt) + "; thisObj=" + QueueFactory.formatGatt(gatt), LogType.Program_Exception, null, true));
				}
				// Only GATT_SUCCESS together with STATE_CONNECTED counts as success; for example,
				// success with disconnected, or a non-zero status with connected, both go to
				// handleConnectFaied.
				if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
					connection.lastActionTime = System.currentTimeMillis();
					connection.handleConnectSuccess(gatt, status, newState);
				} else {
					connection.handleConnectFaied(gatt, status, newState);
				}
			}
		}
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		synchronized (this) {
			// Captured before the operation is removed, because the removal does not clear
			// mCurrentOperation but handleWrite needs to know what the descriptor write was for.
			CharacteristicStatus characteristicstatus = CharacteristicStatus.UNKNOWN;
			if (connection.mCurrentOperation != null) {
				characteristicstatus = connection.mCurrentOperation.getStatus();
			}
			connection.operationQueue.remove(connection.mCurrentOperation);
			try {
				UUID serviceUUID = descriptor.getCharacteristic().getService().getUuid();
				UUID charUUID = descriptor.getCharacteristic().getUuid();
				String logInfo = "characteristic=" + QueueFactory.formatUuid(serviceUUID) + "[" + QueueFactory.formatUuid(charUUID)
						+ "]" + "; action=" + QueueFactory.formatStatus(characteristicstatus) + "; status=" + status;
				connection.printLogMessage(connection.getSupperLogInfo(connection.deviceAddress, logInfo, LogType.Gatt_Message, null, true));
				connection.handleWrite(characteristicstatus, serviceUUID, charUUID);
			} catch (Exception e) {
				String logInfo = "on descriptor write has exception >>" + e.toString();
				connection.printLogMessage(connection.getSupperLogInfo(connection.deviceAddress, logInfo, LogType.Program_Exception, null, true));
			} finally {
				// In finally, so the next queued operation is looked up even when reading UUIDs
				// throws, and processNext is called when one is found and passes the status test.
				CharacteristicOperation nextCharacteristicOperation = connection.getOperation(false);
				if (nextCharacteristicOperation != null && (CharacteristicStatus.READ_CHARACTERISTIC != nextCharacteristicOperation.getStatus()
						|| CharacteristicStatus.WRITE_CHARACTERISTIC != nextCharacteristicOperation.getStatus())) {
					connection.processNext();
				}
			}
		}
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		synchronized (this) {
			// The current operation and every other queued operation are dropped after an RSSI
			// read, so nothing queued before it remains in the queue.
			connection.operationQueue.remove(connection.mCurrentOperation);
			connection.operationQueue.clear();
			String deviceAddress = connection.deviceAddress;
			// The device address from the callback is preferred, and connection.deviceAddress is
			// used when it is missing.
			if (gatt != null && gatt.getDevice() != null) {
				deviceAddress = gatt.getDevice().getAddress();
			}
			String content = "rssi=" + rssi + "; obj=" + QueueFactory.formatGatt(gatt) + "; from[" + deviceAddress + "]";
			connection.printLogMessage(connection.getGeneralLogInfo(deviceAddress, content, LogType.Operating_Msg, null, true));
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		synchronized (this) {
			// A null gatt or a failed status passes null services to handleServices, while success
			// passes a ServiceList even when it holds no services.
			if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
				connection.currentGatt = gatt;
				connection.services = new ServiceList(gatt.getServices());
				// Discovery is stopped before services are handled, on the success path only.
				connection.stopDiscoveryService();
				// Services are logged and the device cache is updated only when discovery actually
				// found services.
				if (connection.services.hasServices()) {
					String content = "service{" + QueueFactory.formatServices(connection.services.getServices()) + "}; status=" + status;
					LogManager.getInstance().log(connection.deviceAddress, LogType.Discover_Service, true, content, null);
					DeviceCache.getInstance().update(connection.bleDevice);
					connection.handleServices(gatt, status, connection.services);
				} else {
					connection.handleServices(gatt, status, connection.services);
				}
			} else {
				connection.handleServices(gatt, status, null);
			}
		}
	}
}
