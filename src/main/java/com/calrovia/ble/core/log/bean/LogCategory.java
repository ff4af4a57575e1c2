package com.calrovia.ble.core.log.bean;

import com.calrovia.ble.core.log.model.LogType;

/**
 * 计步器会话使用的日志类型名，取值即 {@link LogType}
 */
public final class LogCategory {
	public static final LogType Warning_Message = LogType.Warning_Message;
	public static final LogType Operating_Msg = LogType.Operating_Msg;
	public static final LogType Program_Exception = LogType.Program_Exception;
	public static final LogType Abnormal_Disconnect = LogType.Abnormal_Disconnect;
	public static final LogType Reconnect_Message = LogType.Reconnect_Message;
	public static final LogType Cancel_Reconnect = LogType.Cancel_Reconnect;
	public static final LogType Read_Character = LogType.Read_Character;
	public static final LogType Data_Parse = LogType.Data_Parse;
	public static final LogType Callback_Message = LogType.Callback_Message;
	public static final LogType Upgrade_Message = LogType.Upgrade_Message;

	private LogCategory() {
	}
}
