package com.calrovia.ble.core.log.model;

/**
 * 日志类型
 */
public enum LogType {
	Warning_Message,
	Operating_Msg,
	Program_Exception,
	Abnormal_Disconnect,
	Reconnect_Message,
	Cancel_Reconnect,
	Connect_Timeout,
	Connect_State_Change,
	Discover_Service,
	Gatt_Message,
	Read_Character,
	Write_Response,
	Receive_Data,
	Data_Parse,
	Callback_Message,
	Message_Remind,
	Pair_Results,
	Upgrade_Message
}
