package com.calrovia.ble.core;

/**
 * {@link ConnectionCallback} 在推送会话中的名字
 */
public abstract class SessionListener extends ConnectionCallback {
}
