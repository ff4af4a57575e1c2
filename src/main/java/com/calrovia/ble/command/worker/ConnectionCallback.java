package com.calrovia.ble.command.worker;

import com.calrovia.ble.protocol.session.DeviceConnection;

/**
 * {@link DeviceConnection} 在计步器会话中的名字
 */
public abstract class ConnectionCallback extends DeviceConnection {
}
