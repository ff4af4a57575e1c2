/*
 * Receives GATT callbacks for one PedometerConnection and moves its directive sequence forward. A
 * successful connect, each completed write, a device-ID read and an enabled characteristic during
 * authentication each advance currentDirective through getNextDirective with processDirective, or
 * through processNext. The handler therefore shares the connection's currentDirective,
 * authPending, characteristicEnabled and deviceId. A requested disconnect finishes and releases.
 * An unexpected disconnect during pairing retries, reports a result or closes, depending on the
 * directive in progress. Data from the A5 pedometer service goes to the connection's data handler.
 */
package com.calrovia.ble.device.connect.pedometer;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.result.GattConnectResult;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import java.util.UUID;

/**
 *         计步器连接事件处理
 */
class PedometerEventHandler extends DeviceConnection {

    final PedometerConnection connection;

    PedometerEventHandler(final PedometerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onCharacteristicStatus(final CharacteristicStatus status, final boolean gattOpeation,
            final UUID serviceID, final UUID characteristicID) {
        // A finished read advances the sequence only under READ_DEVICE_ID, and reads under other
        // directives leave it where it is.
        if (CharacteristicStatus.READ_DONE == status) {
            if (connection.currentDirective == OperatingDirective.READ_DEVICE_ID) {
                connection.processDirective(connection.getNextDirective());
            }
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            // Set on every ENABLE_DONE, whether or not authentication is pending.
            connection.characteristicEnabled = true;
            // The next directive is stored only when auth is pending and the current step is
            // SET_INDICATE_FOR_CHARACTERISTICS. It is run only if it is WRITE_AUTH_RESPONSE, and
            // otherwise it is stored without being processed.
            if (connection.authPending) {
                if (connection.currentDirective == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS) {
                    connection.currentDirective = connection.getNextDirective();
                    if (connection.currentDirective == OperatingDirective.WRITE_AUTH_RESPONSE) {
                        connection.processDirective(connection.currentDirective);
                    }
                }
            }
        }
    }

    @Override
    public void onConnectSuccess(GattConnectResult result) {
        // Connected state is announced before the first directive after connecting is processed.
        connection.notifyConnectState(DeviceConnectState.CONNECTED_SUCCESS);
        connection.processDirective(connection.getNextDirective());
    }

    @Override
    public void resetIdleTimer(final String macAddress) {
        // Rearmed only while a handler exists and idleCount is zero. Each call removes the pending
        // idle task and reposts it 70 seconds (1000 * 70 ms) later, so repeated calls keep pushing
        // the timeout back.
        if (connection.handler != null && connection.idleCount == 0) {
            connection.handler.removeCallbacks(connection.idleTimeoutTask);
            connection.handler.postDelayed(connection.idleTimeoutTask, 1000 * 70);
        }
    }

    @Override
    public void onConnectStateChanged(final String macAddress, DeviceConnectState newSate) {
        // Every state change is forwarded before the disconnect handling below.
        connection.notifyConnectState(newSate);
        // 连接断开,退出会话
        if (DeviceConnectState.DISCONNECTED == newSate) {
            // A disconnect the connection asked for finishes with REQUEST status and code 4, then
            // releases, and none of the pairing handling runs.
            if (connection.isDisconnectRequested()) {
                connection.finishDisconnect(DisconnectStatus.REQUEST, 4);
                connection.release();
            } else {
                // Gatt state is cleared only while a gatt exists, and the recovery below runs only
                // if the session is also in PAIRING.
                if (null != connection.gatt) {
                    // 清除连接状态信息
                    connection.clearGattState();
                    if (SessionState.PAIRING == connection.sessionState) {
                        LogManager.getInstance().addActionLog(connection.deviceInfo, LogType.Abnormal_Disconnect, true,
                                connection.getSessionTag(), null);

                        // The reaction depends on which directive was in progress when the link
                        // dropped.
                        switch (connection.currentDirective) {
                        case CONNECT_DEVICE: // 该状态表明，已发起连接请求
                        case SET_NOTIFY_FOR_CHARACTERISTICS: // 该状态表明，已下达设置通知
                        case RECEIVE_RANDOM_NUMBER:// 该状态表明，已收到随机数
                        case READ_DEVICE_ID: // 读取设备ID
                        case WRITE_AUTH_RESPONSE: // 表明，已将认证信息下发至手环
                            // During these early pairing steps, a drop with Bluetooth off reports
                            // result 5, while with Bluetooth on the connection retries.
                            if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
                                connection.notifyResult(connection.device, 5);
                            } else {
                                // 主动发起重连
                                connection.retryConnect();
                            }
                            break;
                        // A drop after the disconnect write or while processing paired results
                        // reports 0 instead of retrying.
                        case WRITE_DISCONNECT:
                        case PROCESSING_PAIRED_RESULTS:
                            connection.notifyResult(connection.device, 0);
                            break;
                        default:
                            if (BleConnectionManager.getInstance().isBluetoothEnabled()) {
                            }
                            // Any other directive closes with CLOSE status and -1, then releases
                            // the connection.
                            connection.finishDisconnect(DisconnectStatus.CLOSE, -1);
                            connection.release();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDataReceived(final UUID service, final UUID character, final byte[] rawData) {
        // Only data from PEDOMETER_SERVICE_UUID_A5 is passed on, tagged "AA01", and data from
        // other services is ignored.
        if (service.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)) {
            connection.dataHandler.handleData(character, rawData, "AA01");
        }
    }

    @Override
    public void onCharacteristicWritten(final UUID service, final UUID character, final byte[] result,
            final ResponseType responseType) {
        // Each write callback advances the queue whatever the service, characteristic or response
        // type.
        connection.processNext();
    }

    @Override
    public void onCharacteristicRead(final UUID service, final UUID character, final byte[] result) {
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(service)) {
            // Every device-info read is stored and reported, and the system ID characteristic is
            // also turned into deviceId below.
            connection.handleCharacteristicData(service, character, result);
            connection.onDeviceInfoRead();
        }
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(service)
                && GattUuids.DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID.equals(character)) {

            connection.deviceId = TextEncoder.toHexString(result);
            // 设备ID最多取前12个字符
            connection.deviceId = connection.deviceId.substring(0, Math.min(12, connection.deviceId.length()));
            String message = "R<<deviceid<< " + TextEncoder.toLogString(result) + ",deviceId=" + connection.deviceId;
            connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceInfo, message, LogType.Read_Character,
                    QueueFactory.formatUuid(character), true));
            // The truncated ID is also written to the device object.
            connection.device.setDeviceId(connection.deviceId);
        }

    }
}
