package com.calrovia.ble.command.writer;

import com.calrovia.ble.protocol.codec.PacketListener;

/**
 * {@link PacketListener} 在计步器会话中的名字
 */
public abstract class PacketCallback extends PacketListener {
}
