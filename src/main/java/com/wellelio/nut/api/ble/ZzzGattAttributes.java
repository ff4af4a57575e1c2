/*
 * Collects the Bluetooth GATT identifiers and one-byte command values used to talk to the device.
 * Every UUID here is a 16-bit short identifier expanded with the Bluetooth base UUID. The 18xx and
 * 2Axx numbers are standard assigned numbers, such as Battery Service, Battery Level, Link Loss,
 * Immediate Alert, Alert Level and Device Information. The FFxx numbers are not standard assigned
 * numbers.
 */
package com.wellelio.nut.api.ble;

import java.util.UUID;

/**
 * 此类定义设备的所有通信用的UUID。
 */
public class ZzzGattAttributes {
    /**
     * Single-byte payloads; within each on/off pair the two commands differ only by this byte
     * value.
     */
    public static final byte SOUND_LIGHT_ON = 0x01;//声光
    public static final byte SOUND_LIGHT_OFF = 0x00;//声光
    public static final byte ALERT_ON = 0x04;
    public static final byte ALERT_OFF = 0x05;

    /**
     * SERVICE_OAUTH and OAUTH_READ_RANDOM are not final, so any assignment to them changes the
     * UUID that every later reader sees.
     */
    public static UUID SERVICE_OAUTH = UUID.fromString("0000FF00-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration Descriptor, which a client writes
     * to turn on notifications or indications for a characteristic.
     */
    public static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static UUID OAUTH_READ_RANDOM = UUID.fromString("0000FF05-0000-1000-8000-00805f9b34fb");
    public static final UUID OAUTH_WRITE_PWD = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
    public static final UUID OAUTH_READ_VERSION = UUID.fromString("0000FF53-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");


    public static final UUID SERVICE_PHONE_ALERT = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    public static final UUID PHONE_ALERT = UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_LINK_LOSS = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_IMMEDIATE_ALERT = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_DFU = UUID.fromString("00001530-0000-1000-8000-00805f9b34fb");
    public static final UUID IMMEDIA_ALERT = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");


    // 写指令用的UUID
    public static final UUID WRITE_COMMAND = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");

    //读device info
    public static final UUID SERVER_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_VERSION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_VERSION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID MANUFACTURER_NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");

}
