package com.calrovia.ble.core;

/**
 * {@link SessionCallback} 在推送会话中的名字
 */
public abstract class SessionListener extends SessionCallback {
}
