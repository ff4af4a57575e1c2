package com.calrovia.ble.core;

/**
 * {@link SessionCallback} 在A2/A3 会话中的名字
 */
public abstract class ConnectionCallback extends SessionCallback {
}
