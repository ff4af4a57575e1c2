package com.calrovia.ble.core;

/**
 * {@link ConnectionCallback} 在体重秤与 Wi-Fi 配置会话中的名字
 */
public abstract class SessionCallback extends ConnectionCallback {
}
