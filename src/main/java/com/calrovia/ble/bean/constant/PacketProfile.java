package com.calrovia.ble.bean.constant;

/**
 * 设备数据包与推送命令，附带命令码
 */
public enum PacketProfile {
	/** 未知 */
	UNKNOWN(0),
	/** 无法识别的命令 */
	EXCEPTION(-1),
	/** 数据包应答 */
	PACKET_RESPONSE_COMMAND(0xF0),
	/** 计步器设备信息 */
	PEDOMETER_DEVIE_INFO(0x50),
	/** 每日测量数据 */
	DAILY_MEASUREMENT_DATA(0x51),
	/** 睡眠数据 */
	SLEEP_DATA(0x52),
	/** 心率数据 */
	HEART_RATE_DATA(0x53),
	/** 设备上传配置信息 */
	UPLOAD_DEVICE_CONFIG_INFO(0x54),
	/** 实时测量数据 */
	REAL_TIME_MEASURE_DATA(0x55),
	/** 每小时测量数据 */
	PER_HOUR_MEASUREMENT_DATA(0x57),
	/** 心跳数据 */
	HEART_BEAT_DATA(0x58),
	/** 跑步状态数据 */
	RUNNING_STATUS_DATA(0x59),
	/** 跑步心率数据 */
	RUNNING_HEART_RATE_DATA(0x5A),
	/** 跑步卡路里数据 */
	RUNNING_CALORIE_DATA(0x5B),
	/** 心率统计 */
	HEART_RATE_STATISTICS(0x5C),
	/** 血氧数据 */
	BLOOD_OXYGEN_DATA(0x5D),
	/** 运动卡路里数据 */
	SPORTS_CALORIE_DATA(0x5E),
	/** 新测量数据 */
	NEW_MEASURE_DATA(0x5F),
	/** 运动状态数据 */
	SPORTS_STATUS_DATA(0xE1),
	/** 配速数据 */
	SPORTS_PACE_DATA(0xE2),
	/** 运动心率数据 */
	SPORTS_HEART_RATE_DATA(0xE3),
	/** 游泳趟数 */
	SWIMMING_LAPS(0xE4),
	/** 设备日志 */
	DEVICE_LOG_INFO(0xE5),
	/** A3 产品用户信息 */
	A3_PRODUCT_USER_INFO(0xE6),
	/** 计步数据 80 */
	PEDOMETER_DATA_80(0x80),
	/** 计步数据 82 */
	PEDOMETER_DATA_82(0x82),
	/** 计步数据 83 */
	PEDOMETER_DATA_83(0x83),
	/** 计步数据 8B */
	PEDOMETER_DATA_8B(0x8B),
	/** 计步数据 8C */
	PEDOMETER_DATA_8C(0x8C),
	/** 计步数据 C7 */
	PEDOMETER_DATA_C7(0xC7),
	/** 计步数据 C9 */
	PEDOMETER_DATA_C9(0xC9),
	/** 计步数据 CA */
	PEDOMETER_DATA_CA(0xCA),
	/** 计步数据 CE */
	PEDOMETER_DATA_CE(0xCE),
	/** 体重数据 C3 */
	WEIGHT_DATA_C3(0xC3),
	/** 体重数据 CC */
	WEIGHT_DATA_CC(0xCC),
	/** 血糖数据 98 */
	GLUCOSE_METER_98(0x98),
	/** 血糖数据 99 */
	GLUCOSE_METER_99(0x99),
	/** 配对随机串 */
	PEDOMETER_PAIRING_RANDOM(0xA1),
	/** 配对确认 */
	PEDOMETER_PAIRING_CONFIRM(0xA2),
	/** 查询设备配置 */
	QUERY_DEVICE_CONFIG_INFO(0x60),
	/** 计步器用户信息 */
	PUSH_USER_INFO_TO_PEDOMETER(0x61),
	/** 鼓励目标步数 */
	PUSH_MOMBO_PLUS_ENCOURAGE_INFO(0x62),
	/** 心率范围 */
	PUSH_MOMBO_PLUS_HEART_RATE_RANGE(0x63),
	/** 按年龄心率区间 */
	PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE(0x64),
	/** 功能开关 */
	PUSH_FUNCTION_SWITCH(0x65),
	/** GPS 状态 */
	PUSH_GPS_STATE(0x66),
	/** 工作控制状态 */
	PUSH_CONTROL_STATUS(0x67),
	/** 闹钟 */
	PUSH_ALARM_CLOCK_TO_PEDOMETER(0x69),
	/** 来电与消息提醒 */
	PUSH_CALLS_TO_REMIND_TO_PEDOMETER(0x6A),
	/** 夜间模式 */
	PUSH_ATNIGHT(0x6B),
	/** 防丢 */
	PUSH_ANTI_LOST(0x6C),
	/** 心率检测 */
	PUSH_HEART_RATE_DETECTION_PEDOMETER(0x6D),
	/** 久坐提醒 */
	PUSH_SEDENTARY_TO_PEDOMETER(0x6E),
	/** 运动模式通知 */
	SPORTS_MODE_NOTIFY(0x6F),
	/** 距离单位 */
	PUSH_UNIT(0x71),
	/** 小时制 */
	PUSH_TIME_FORMAT(0x72),
	/** 屏幕方向 */
	PUSH_SCREEN_MODE(0x73),
	/** 佩戴方式 */
	PUSH_WEARING_WAY(0x74),
	/** 自定义页面 */
	PUSH_PAGE_CUSTOM(0x75),
	/** 语言 */
	PUSH_LANGUAGE(0x76),
	/** 表盘样式 */
	PUSH_CLOCK_DIA_STYLE(0x77),
	/** 心率检测模式 */
	PUSH_HEART_DETECTION(0x78),
	/** 鼓励目标 */
	PUSH_ENCOURAGE_MULTI(0x79),
	/** 事件提醒 */
	PUSH_EVENT_REMINDER(0x7A),
	/** 心率报警 */
	PUSH_HEART_RATE_ALERT(0x7B),
	/** 运动信息 */
	PUSH_SPORTS_INFO(0x7C),
	/** 游泳信息 */
	PUSH_SWIMMING_INFO(0x7D),
	/** 自动识别 */
	PUSH_AUTO_RECOGNITION(0x7E),
	/** 天气 */
	PUSH_WEATHER(0x7F),
	/** 来电通知（ANCS） */
	PUSH_CALL_MESSAGE(0xF1),
	/** ANCS 消息 */
	PUSH_ANCS_MESSAGE(0xF2),
	/** A6 登录请求 */
	DEVICE_A6_RECEIVER_AUTH(0x1001),
	/** A6 登录应答 */
	DEVICE_A6_AUTH(0x1002),
	/** A6 初始化请求 */
	DEVICE_A6_RECEIVER_INIT(0x1003),
	/** A6 初始化应答 */
	DEVICE_A6_RESPONSE_INIT(0x1004),
	/** A6 设置请求 */
	DEVICE_A6_SETTING_CALLBACK(0x1005),
	/** A6 测量设置 */
	DEVICE_A6_MEASURE_SETTING(0x1006),
	/** A6 体重数据 */
	DEVICE_A6_WEIGHT_DATA(0x1007),
	/** A6 绑定通知 */
	DEVICE_A6_BIND_NOTICE(0x1008),
	/** A6 绑定结果 */
	DEVICE_A6_BIND_RESULT(0x1009),
	/** A6 解绑通知 */
	DEVICE_A6_UNBIND_NOTICE(0x100A),
	/** A6 解绑结果 */
	DEVICE_A6_UNBIND_RESULT(0x100B),
	/** 设备注册 */
	DEVICE_REGISTE_DEVIEC_ID(0x100C),
	/** 设备注册结果 */
	DEVICE_REGISTE_RESULT(0x100D),
	/** A6 体重秤用户信息 */
	PUSH_USER_INFO_TO_WEIGHT_FOR_A6(0x1010),
	/** A6 体重秤目标 */
	PUSH_TARGET_TO_WEIGHT_FOR_A6(0x1011),
	/** A6 体重秤时间 */
	PUSH_TIME_TO_WEIGHT_FOR_A6(0x1012),
	/** A6 体重秤单位 */
	PUSH_UNIT_TO_WEIGHT_FOR_A6(0x1013),
	/** A6 体重秤清除数据 */
	PUSH_CLEAR_DATA_TO_WEIGHT_FOR_A6(0x1014);

	private final int commndValue;

	PacketProfile(int commndValue) {
		this.commndValue = commndValue;
	}

	public int getCommndValue() {
		return commndValue;
	}

	/** 按命令码查找，未知的命令码返回 EXCEPTION */
	public static PacketProfile valueOfCommand(int command) {
		for (PacketProfile profile : values()) {
			if (profile.commndValue == command && profile != UNKNOWN) {
				return profile;
			}
		}
		return EXCEPTION;
	}
}
