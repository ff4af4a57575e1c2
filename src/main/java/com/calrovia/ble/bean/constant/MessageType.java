package com.calrovia.ble.bean.constant;

/**
 * 消息提醒类型
 */
public enum MessageType {
	ALL,
	INCOMING_CALL,
	SMS,
	WECHAT,
	QQ,
	FACEBOOK,
	TWITTER,
	LINE,
	GMAIL,
	KAKAO,
	WHATSAPP,
	SE_WELLNESS;
}
