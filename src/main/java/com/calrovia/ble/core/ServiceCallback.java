package com.calrovia.ble.core;

/**
 * {@link ConnectionCallback} 在A6 会话中的名字
 */
public abstract class ServiceCallback extends ConnectionCallback {
}
