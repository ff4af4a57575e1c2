/*
 * Builds the byte payloads that the phone sends to pedometer bands and weight scales over BLE, and
 * the reply to a phone-control request that arrives from the device. Each build method takes a
 * bean, an enum or plain values and lays out a fixed or computed byte sequence, usually led by a
 * command value from PacketProfile. Some methods write bytes straight into an array; others
 * assemble hexadecimal text and decode it once with TextEncoder.hexToBytes. Shared helpers parse
 * "HH:mm" times, pack weekday sets into bit masks and derive heart-rate zones, and the alarm,
 * sedentary and device-info builders call them. buildWeightScaleMessage wraps four of the scale
 * builders into a BasePushMessage, and the class itself holds only constants, so its calls share
 * no state of their own.
 */
package com.calrovia.ble.command;

import android.content.Context;

import com.calrovia.ble.bean.DeviceFlashInfo;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerAntiLostInfo;
import com.calrovia.ble.bean.PedometerAutoRecognition;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerControlStatus;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerHeartRateRange;
import com.calrovia.ble.bean.PedometerNightMode;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerSwimmingInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerWeather;
import com.calrovia.ble.bean.PedometerWeatherFuture;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.WeightScaleTarget;
import com.calrovia.ble.bean.WeightScaleTime;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DialPeaceStyle;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.PedometerEncourageType;
import com.calrovia.ble.bean.constant.PedometerPage;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerTargetState;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;
import com.calrovia.ble.bean.constant.SportsMode;
import com.calrovia.ble.bean.constant.UnitType;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.util.PhoneController;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;
import com.calrovia.ble.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every member is static; the constants give command bytes and protocol codes that the builders
 * place at the head of their payloads.
 */
public final class DeviceCommandBuilder {
	/**
	 * Appended as two hex digits, one byte, by the auth, init and pairing-confirm builders.
	 */
	public static final String DEFAULT_PHONE_PLATFORM = "02";
	public static final String DEFAULT_TIME_ZONE = "08";
	public static final String HEADER = "fe01";

	/** BroadcastID Command. */
	public static final byte DOWNLOAD_INFORMATION_BROADCAST_ID_COMMAND = 0x21;
	/** Result Command. */
	public static final byte DOWNLOAD_INFORMATION_RESULT_COMMAND = 0x20;
	/** UTC Command. */
	public static final byte DOWNLOAD_INFORMATION_UTC_COMMAND = 0x02;
	/** User Name Command. */
	public static final byte DOWNLOAD_INFORMATION_USER_NAME_COMMAND = 0x03;
	/** User Message Command. */
	public static final byte DOWNLOAD_INFORMATION_USER_MESSAGE_COMMAND = 0x04;
	/** Current State Command. */
	public static final byte DOWNLOAD_INFORMATION_CURRENT_STATE_COMMAND = 0x05;
	/** Target State Command. */
	public static final byte DOWNLOAD_INFORMATION_TARGET_STATE = 0x06;
	/** Day Target Command. */
	public static final byte DOWNLOAD_INFORMATION_DAY_TARGET_COMMAND = 0x07;
	/** Week Target Command. */
	public static final byte DOWNLOAD_INFORMATION_WEEK_TARGET_COMMAND = 0x08;
	/** Current Time Command. */
	public static final byte DOWNLOAD_INFORMATION_CURRENT_TIME_COMMAND = 0x01;
	/** Device Name Command. */
	public static final byte DOWNLOAD_INFORMATION_DEVICE_NAME_COMMAND = 0x09;
	/** Display and Function Command. */
	public static final byte DOWNLOAD_INFORMATION_DISPLAY_AND_FUNCTION_COMMAND = 0x41;
	/** Operating Product Command. */
	public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_COMMAND = 0x40;
	/** Drinking Reminder Command. */
	public static final byte DOWNLOAD_INFORMATION_DRINKING_REMINDER_COMMAND = 0x43;
	/** Exercise Reminder Command. */
	public static final byte DOWNLOAD_INFORMATION_EXERCISE_REMINDER_COMMAND = 0x44;
	/** Alarm Clock Command. */
	public static final byte DOWNLOAD_INFORMATION_ALARM_CLOCK_COMMAND = 0x42;
	/** Operating Product Invalid Sub Command. */
	public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_INVALID_SUBCOMMAND = 0x00;
	/** Operating Product Delete All Memory Data SubCommand */
	public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_DELETE_ALL_MEMORY_DATA_SUBCOMMAND = 0x01;
	/** Operating Product Power Off SubCommand. */
	public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_POWER_OFF_SUBCOMMAND = 0x02;
	/** Operating Product Flight Mode SubCommand. */
	public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_FLIGHT_MODE_SUBCOMMAND = 0x03;

	/** Enable Disconnect Command */
	public static final byte DOWNLOAD_INFORMATION_ENABLE_DISCONNECT_COMMAND = 0x22;

	/** confirm information command. */
	public static final byte DOWNLOAD_INFORMATION_COMFIRM_INFORMATION_COMMAND = 0x50;
	/** download user number command */
	public static final byte DOWNLOAD_INFORMATION_CLAIM_USER_NUMBER_IN_PRODUCT_COMMAND = 0x51;
	/** claim user number and set it in product */
	public static final byte DOWNLOAD_INFORMATION_CLAIM_USER_NUMBER_AND_SET_INFORMATION_IN_PRODUCT = 0x52;
	/** delete paired information */
	public static final byte DOWNLOAD_INFORMATION_DELETE_PAIRED_INFORMATION_COMMAND = 0x53;

	/** SDK push interface */
	public static final int ECI_req_auth = 10001;
	/**
	 * Request codes in the 1xxxx range pair with response codes in the 2xxxx range by their last
	 * digits, e.g. auth 10001 and 20001.
	 */
	public static final int ECI_req_sendDataToManufacturerSvr = 10002;
	public static final int ECI_resp_auth = 20001;
	public static final int ECI_resp_sendDataToManufacturerSvr = 20002;
	public static final int ECI_req_init = 10003;
	public static final int ECI_resp_init = 20003;

	/**
	 * PUSH holds the same value as ECI_push_pedometerDataToDevice, so either name matches the same
	 * code.
	 */
	public static final int PUSH = 30001;
	public static final int ECI_push_pedometerDataToDevice = 30001;

	public static final int CLOCK = 5555555;
	public static final int A6_UNBIND = 0x02;
	public static final int A6_BIND = 0x01;
	public static final int A6_MEASURED_DATA = 0x00;

	/**
	 * 构建 初始 化用户 数据到 体重秤
	 */
	public static byte[] buildWeightUserInfoCommand(WeightUserInfo userInfo) {

		// A null argument is replaced by a default WeightUserInfo, so a command is still produced,
		// built from that bean's defaults.
		if (userInfo == null) {
			userInfo = new WeightUserInfo();
		}

		int cmd = PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6.getCommndValue();
		// Twelve bytes: two for the command, then user number, sex, age, two bytes of height,
		// athlete flag, activity level and two bytes of weight.
		byte[] command = new byte[2 + 1 + 1 + 1 + 2 + 1 + 1 + 2];
		int index = 0;
		byte[] b_cmd = TextEncoder.toBytes((short) cmd);
		// The length expression advances index by the command length in the same call, leaving it
		// at the first field after the command.
		System.arraycopy(b_cmd, 0, command, index, (index += b_cmd.length) - 0);
		command[index++] = (byte) (userInfo.getProductUserNumber() & 0xFF);
		command[index++] = (byte) userInfo.getSex().getCommand();
		command[index++] = (byte) userInfo.getAge();

		// Height is scaled to hundredths before narrowing to a short, so 1.75 becomes 175.
		byte[] b_height = TextEncoder.toBytes((short) (userInfo.getHeight() * 100));
		System.arraycopy(b_height, 0, command, index, b_height.length);
		index += b_height.length;

		command[index++] = (byte) (userInfo.isAthlete() ? 1 : 0);
		command[index++] = (byte) userInfo.getAthleteActivityLevel();
		// Weight is scaled the same way, 70.5 becoming 7050.
		byte[] b_weight = TextEncoder.toBytes((short) (userInfo.getWeight() * 100));

		// Weight at or below zero or above 300 is replaced by the two bytes 0xFF 0xFF, overriding
		// the scaled value computed above.
		if ((userInfo.getWeight() <= 0) || (userInfo.getWeight()) > 300) {
			b_weight = new byte[] { -1, -1 };
		}
		System.arraycopy(b_weight, 0, command, index, b_weight.length);

		return command;
	}

	/**
	 * 构建 体重秤 目标
	 */
	public static byte[] buildWeightTargetCommand(WeightScaleTarget target) {

		// target is dereferenced without a null check, so callers must pass one. Layout: two
		// command bytes, user number, the constant 1, then two bytes of target mass.
		int cmd = PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6.getCommndValue();
		byte[] command = new byte[2 + 1 + 1 + 2];
		int index = 0;
		byte userNumber = (byte) (target.getUserNumber() & 0xff);

		byte[] b_cmd = TextEncoder.toBytes((short) cmd);
		// Target mass goes out in hundredths, so 65.5 becomes 6550; after the short cast, values
		// above 327.67 wrap.
		int targetMass = (int) (target.getTarget() * 100);
		byte[] b_targetMass = TextEncoder.toBytes((short) targetMass);

		System.arraycopy(b_cmd, 0, command, index, b_cmd.length);
		index += b_cmd.length;
		command[index++] = userNumber;
		command[index++] = 1;
		System.arraycopy(b_targetMass, 0, command, index, b_targetMass.length);
		return command;
	}

	/**
	 * 构建 设置 秤的 时间
	 */
	public static byte[] buildWeightTimeCommand(WeightScaleTime weightScaleTime) {

		// Null becomes a default WeightScaleTime, whose flags then decide which optional fields
		// appear.
		if (weightScaleTime == null) {
			weightScaleTime = new WeightScaleTime();
		}

		int cmd = PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6.getCommndValue();
		byte sign = 0;// 设备要求标志位，计算以后的长度；
		byte[] utc = null;
		Byte timeZone = null;
		byte[] timeStamp = null;

		byte[] b_cmd = TextEncoder.toBytes((short) cmd);
		// len starts at the command bytes plus the flag byte; each optional field below adds its
		// own length before the array is allocated, so the buffer fits exactly.
		int len = 1 + b_cmd.length;

		// Bit 0x01 marks UTC, 0x02 the one-byte time zone and 0x04 the seven-byte timestamp, and
		// the fields follow the flag byte in that order. Example: with only the time zone set, the
		// flag is 0x02 and the command is the command bytes, 0x02 and the zone byte.
		if (weightScaleTime.isSettingUtc()) {
			sign = 0x01;
			utc = TextEncoder.toBytes(weightScaleTime.getUtc());
			len = len + utc.length;
		}
		if (weightScaleTime.isSettingTimeZone()) {
			sign = (byte) (sign | 0x02);
			timeZone = (byte) (weightScaleTime.getTimeZone() & 0xff);
			len = len + 1;// 时区的长度 值占用一个字节
		}
		if (weightScaleTime.isSettingTimeStamp()) {
			sign = (byte) (sign | 0x04);
			int year = weightScaleTime.getYear();
			int month = weightScaleTime.getMonth();
			int day = weightScaleTime.getDay();
			int hour = weightScaleTime.getHour();
			int min = weightScaleTime.getMin();
			int second = weightScaleTime.getSecond();
			// Timestamp layout: two bytes of year, then one byte each of month, day, hour, minute
			// and second.
			timeStamp = new byte[7];
			int index = 0;
			byte[] temp = TextEncoder.toBytes((short) year);
			System.arraycopy(temp, 0, timeStamp, index, (index += temp.length) - 0);
			timeStamp[index++] = (byte) (month & 0xff);
			timeStamp[index++] = (byte) (day & 0xff);
			timeStamp[index++] = (byte) (hour & 0xff);
			timeStamp[index++] = (byte) (min & 0xff);
			timeStamp[index++] = (byte) (second & 0xff);
			len = len + timeStamp.length;
		}
		// 填充控制
		byte[] command = new byte[len];
		int index = 0;
		// Same copy-and-advance idiom as earlier; index ends just past the command bytes, where
		// the flag byte goes.
		System.arraycopy(b_cmd, 0, command, index, (index = index + b_cmd.length) - 0);
		command[index++] = sign;
		if (utc != null) {
			System.arraycopy(utc, 0, command, index, utc.length);
			index += utc.length;
		}
		// timeZone is a boxed Byte, so null can mark a zone that was not requested, apart from a
		// real zone of zero.
		if (timeZone != null) {// 一个字节
			command[index++] = timeZone;
		}
		if (timeStamp != null) {
			System.arraycopy(timeStamp, 0, command, index, timeStamp.length);
		}

		return command;
	}

	/**
	 * Three-byte command: 0x57, the low byte of hex, and a third byte left at zero by array
	 * initialisation.
	 */
	public static byte[] buildSingleValueCommand(int hex) {
		byte[] command = new byte[3];
		int index = 0;
		command[index++] = (byte) 0x57;
		command[index++] = (byte) hex;
		return command;
	}

	/**
	 * 构建 体重秤 初始化 应答的数据
	 */
	public static byte[] buildInitResponseForA6(WeightInitForA6 init) {
		// Assembles the A6 init response as hexadecimal text and decodes it once at the end, so
		// each appended piece is measured in hex digits rather than bytes.
		int cmd = PacketProfile.DEVICE_A6_RESPONSE_INIT.getCommndValue();
		String c_Cmd = TextEncoder.bytesToHex(TextEncoder.toBytes((short) cmd));
		StringBuffer sbForRespond = new StringBuffer();
		sbForRespond.append(c_Cmd);

		int sign = 0;// 1 mtu 2 L响应久 4 超时 8 utc 16时区(1byte) 32当前时间戳 (7byte)
		// Each enabled field sets its bit here and is appended below in the same order. Example:
		// MTU and UTC enabled give 0x01 | 0x08 = 0x09, written as "09".
		if (init.isMtu()) {
			sign = sign | 0x01;
		}
		if (init.isSlaveLatency()) {
			sign = sign | 0x02;
		}
		if (init.isSupervisoryTimeOut()) {
			sign = sign | 0x04;
		}
		if (init.isSettingUtc()) {
			sign = sign | 0x08;
		}
		if (init.isSettingTimeZone()) {
			sign = sign | 0x10;
		}
		if (init.isSettingTimeStamp()) {
			sign = sign | 0x20;
		}
		String strsign = Integer.toHexString(sign & 0xff);
		String c_sign = TextEncoder.formatHex(strsign, 2);
		sbForRespond.append(c_sign);

		if (init.isMtu()) {
			// MTU, slave latency, supervisory timeout and time zone pass through
			// Integer.toHexString and formatHex with width 2, giving each two hex digits, i.e. one
			// byte.
			String strdata = Integer.toHexString(init.getMtu());
			String c_data = TextEncoder.formatHex(strdata, 2);
			sbForRespond.append(c_data);
		}
		if (init.isSlaveLatency()) {
			String strdata = Integer.toHexString(init.getSlaveLatency());
			String c_data = TextEncoder.formatHex(strdata, 2);
			sbForRespond.append(c_data);
		}
		if (init.isSupervisoryTimeOut()) {
			String strdata = Integer.toHexString(init.getSupervisoryTimeOut());
			String c_data = TextEncoder.formatHex(strdata, 2);
			sbForRespond.append(c_data);
		}
		if (init.isSettingUtc()) {
			// UTC is converted to bytes by TextEncoder.toBytes and then back to hex text, so its
			// width follows that conversion.
			byte[] data = TextEncoder.toBytes(init.getUtc());
			String c_data = TextEncoder.bytesToHex(data);
			sbForRespond.append(c_data);
		}
		if (init.isSettingTimeZone()) {
			String strdata = Integer.toHexString(init.getTimeZone());
			String c_data = TextEncoder.formatHex(strdata, 2);
			sbForRespond.append(c_data);
		}
		if (init.isSettingTimeStamp()) {
			// Same seven-byte year, month, day, hour, minute, second layout as
			// buildWeightTimeCommand.
			byte[] data = new byte[7];
			int index = 0;
			byte[] temp = TextEncoder.toBytes((short) init.getYear());
			System.arraycopy(temp, 0, data, index, (index += temp.length) - 0);
			data[index++] = (byte) (init.getMonth() & 0xff);
			data[index++] = (byte) (init.getDay() & 0xff);
			data[index++] = (byte) (init.getHour() & 0xff);
			data[index++] = (byte) (init.getMin() & 0xff);
			data[index++] = (byte) (init.getSecond() & 0xff);
			String c_data = TextEncoder.bytesToHex(data);
			sbForRespond.append(c_data);
		}

		char bytes[] = sbForRespond.toString().toCharArray();
		byte[] respond = TextEncoder.hexToBytes(bytes);

		return respond;
	}

	/**
	 * Hex text in order: command, start flag ("01" to start, "02" to skip), deviceId inserted
	 * verbatim, application type and platform. applyType goes in as decimal text that is then
	 * decoded as hex, so 12 ends up as the byte 0x12.
	 */
	public static byte[] buildAuthCommand(boolean enable, String deviceId, int applyType) {

		int cmd = PacketProfile.DEVICE_A6_AUTH.getCommndValue();
		String c_cmd = TextEncoder.bytesToHex(TextEncoder.toBytes((short) cmd));
		StringBuffer sbForAuth = new StringBuffer();
		// 1 / cmd
		sbForAuth.append(c_cmd);
		// 2 / 1字节 是否开始认证，0x01：开始认证，0x02：忽略认证
		sbForAuth.append(enable ? "01" : "02");
		// 3 / device id
		sbForAuth.append(deviceId);
		// 4 / application type +1Byte
		sbForAuth.append(TextEncoder.formatHex(String.valueOf(applyType), 2));
		// 5 / Phone Platform 1Byte
		sbForAuth.append(DEFAULT_PHONE_PLATFORM);

		String sendCommand = sbForAuth.toString();

		byte[] command = TextEncoder.hexToBytes(sendCommand);
		return command;
	}

	/**
	 * Two command bytes followed by the state's command code, which like applyType is written as
	 * decimal text and decoded as hex.
	 */
	public static byte[] buildBindUserStateCommand(BindUserState state) {
		int cmd = PacketProfile.DEVICE_A6_UNBIND_NOTICE.getCommndValue();
		String c_cmd = TextEncoder.bytesToHex(TextEncoder.toBytes((short) cmd));
		StringBuffer sbForBindState = new StringBuffer();
		// 1 / cmd
		sbForBindState.append(c_cmd);

		// 2 / 体重秤 绑定 说明
		sbForBindState.append(TextEncoder.formatHex(state.getCommand() + "", 2));

		// 3 / 发送
		String sendCommand = sbForBindState.toString();

		byte[] command = TextEncoder.hexToBytes(sendCommand.toCharArray());
		return command;
	}

	/**
	 * Two command bytes, then user number and confirm state, each as decimal text decoded as hex,
	 * so user number 3 gives 0x03 and 10 gives 0x10.
	 */
	public static byte[] buildPairedConfirmCommand(PairedConfirmState state, int userNumber) {
		int cmd = PacketProfile.DEVICE_A6_BIND_NOTICE.getCommndValue();
		String c_cmd = TextEncoder.bytesToHex(TextEncoder.toBytes((short) cmd));
		StringBuffer sbForConfirm = new StringBuffer();
		sbForConfirm.append(c_cmd);
		sbForConfirm.append(TextEncoder.formatHex(String.valueOf(userNumber), 2));
		sbForConfirm.append(TextEncoder.formatHex(String.valueOf(state.getCommand()), 2));
		return TextEncoder.hexToBytes(sbForConfirm.toString().toCharArray());
	}

	/**
	 * Returns null when config is null, and also when type and config class match none of the four
	 * scale cases, since no message is created then.
	 */
	public static BasePushMessage buildWeightScaleMessage(DeviceConfigInfoType type, Object config) {

		if (config == null)
			return null;

		BasePushMessage message = null;
		byte[] command = null;

		if ((type == DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO) && (config instanceof WeightUserInfo)) {// 向a6 初始化设置 数据
			message = new BasePushMessage();
			message.setPushType(PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6);
			// Each branch sets push type and builds the payload with the builder of the same scale
			// command.
			command = buildWeightUserInfoCommand((WeightUserInfo) config);

		}

		else if ((type == DeviceConfigInfoType.A6_WEIGHT_SCALE_TARGET) && (config instanceof WeightScaleTarget)) {

			message = new BasePushMessage();
			message.setPushType(PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6);
			command = buildWeightTargetCommand((WeightScaleTarget) config);

		} else if ((type == DeviceConfigInfoType.A6_WEIGHT_SCALE_TIME) && (config instanceof WeightScaleTime)) {
			message = new BasePushMessage();
			message.setPushType(PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6);
			command = buildWeightTimeCommand((WeightScaleTime) config);
		}

		else if ((type == DeviceConfigInfoType.A6_WEIGHT_SCALE_UNIT) && (config instanceof UnitType)) {
			message = new BasePushMessage();
			message.setPushType(PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6);
			command = buildWeightUnitCommand((UnitType) config);

		}

		// Only a created message receives data; push type and payload come from the same branch,
		// so they always match.
		if (message != null) {
			message.setPushData(command);
		}

		return message;
	}

	/** 构建一个随机广播ID命令 */
	public static byte[] buildRandomBroadcastIdCommand() {
		// A new Random per call gives an arbitrary 32-bit ID; the shifts write it big-endian after
		// the 0x21 command, e.g. 0x12345678 gives 21 12 34 56 78.
		int broadcastId = new Random().nextInt();
		byte[] command = new byte[1 + 4];
		int index = 0;
		command[index++] = DOWNLOAD_INFORMATION_BROADCAST_ID_COMMAND;
		command[index++] = (byte) (broadcastId >> 24 & 0xff);
		command[index++] = (byte) (broadcastId >> 16 & 0xff);
		command[index++] = (byte) (broadcastId >> 8 & 0xff);
		command[index++] = (byte) (broadcastId & 0xff);
		return command;
	}

	/** 用户名命令，名称以空格补齐到固定长度 */
	public static byte[] buildUserNameCommand(int userNumber, String userName) {
		// A null name yields null; a UTF-8 encoding failure is printed and also yields null.
		if (userName == null)
			return null;
		// Eighteen bytes: command 0x03, the user-number byte, then sixteen bytes for the name.
		byte[] command = new byte[18];
		byte[] nameBytes;
		try {
			nameBytes = userName.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		command[0] = DOWNLOAD_INFORMATION_USER_NAME_COMMAND;
		command[1] = (byte) userNumber;
		// Names longer than sixteen UTF-8 bytes are cut at sixteen bytes; shorter names are padded
		// with spaces (32). Example: "Ann" fills three bytes and thirteen spaces follow.
		int nameLength = Math.min(nameBytes.length, command.length - 2);
		for (int i = 0; i < nameLength; i++) {
			command[i + 2] = nameBytes[i];
		}
		for (int i = nameLength + 2; i < command.length; i++) {
			command[i] = 32;
		}
		return command;
	}

	/** 查询设备配置信息 */
	public static byte[] buildQueryConfigCommand(DeviceConfigInfoType type) {
		// Two bytes: the query command and a selector from 1 to 6 for the six listed types; any
		// other type leaves the selector at zero.
		byte[] command = new byte[2];
		command[0] = (byte) PacketProfile.QUERY_DEVICE_CONFIG_INFO.getCommndValue();
		if (type == DeviceConfigInfoType.A5_PEDOMETER_USER_INFO) {
			command[1] = 1;
		} else if (type == DeviceConfigInfoType.A5_PEDOMETER_ALARM_CLOCK) {
			command[1] = 2;
		} else if (type == DeviceConfigInfoType.PEDOMETER_INCOMING_CALL_MESSAGE) {
			command[1] = 3;
		} else if (type == DeviceConfigInfoType.A5_HEART_RATE_DETECTION) {
			command[1] = 4;
		} else if (type == DeviceConfigInfoType.A5_PEDOMETER_SEDENTARY) {
			command[1] = 5;
		} else if (type == DeviceConfigInfoType.A5_PEDOMETER_ANTI_LOST) {
			command[1] = 6;
		}
		return command;
	}

	/**
	 * Language code plus a terminating NUL in the platform default charset, then four zero bytes.
	 * Example: a two-letter code gives 1 + 3 + 4 = 8 bytes.
	 */
	public static byte[] buildLanguage(DeviceLanguage language) {
		if (language == null)
			return null;
		int cmd = PacketProfile.PUSH_LANGUAGE.getCommndValue();
		byte[] b_language = (language.getLanguageCode() + "\0").getBytes();
		byte[] command = new byte[1 + b_language.length + 4];
		int index = 0;
		command[index++] = (byte) cmd;
		System.arraycopy(b_language, 0, command, index, b_language.length);
		index += b_language.length;
		byte[] temp = new byte[4];
		System.arraycopy(temp, 0, command, index, temp.length);
		return command;
	}

	/**
	 * Two bytes, the command value and the style's code; null gives null. The next five builders
	 * use the same two-byte form for their own enum.
	 */
	public static byte[] buildDialPeace(DialPeaceStyle style) {
		if (style == null)
			return null;
		int cmd = PacketProfile.PUSH_CLOCK_DIA_STYLE.getCommndValue();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = (byte) style.getCommand();
		return command;
	}

	public static byte[] buildHeartDetectionMode(HeartRateDetectionMode mode) {
		if (mode == null)
			return null;
		int cmd = PacketProfile.PUSH_HEART_DETECTION.getCommndValue();
		byte b_mode = (byte) mode.getCommand();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = b_mode;
		return command;
	}

	public static byte[] buildTimeFormat(HourSystem system) {
		if (system == null)
			return null;
		int cmd = PacketProfile.PUSH_TIME_FORMAT.getCommndValue();
		byte b_system = (byte) system.getCommand();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = b_system;
		return command;
	}

	public static byte[] buildDistanceUnit(LengthUnit unit) {
		if (unit == null)
			return null;
		int cmd = PacketProfile.PUSH_UNIT.getCommndValue();
		byte b_unit = (byte) unit.getCommand();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = b_unit;
		return command;
	}

	public static byte[] buildScreenMode(PedometerScreenMode screenMode) {
		if (screenMode == null)
			return null;
		int cmd = PacketProfile.PUSH_SCREEN_MODE.getCommndValue();
		byte b_mode = (byte) screenMode.getCommand();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = b_mode;
		return command;
	}

	public static byte[] buildWearingStyles(PedometerWearingStyles wearingStyles) {
		if (wearingStyles == null)
			return null;
		int cmd = PacketProfile.PUSH_WEARING_WAY.getCommndValue();
		byte b_mode = (byte) wearingStyles.getCommand();
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = b_mode;
		return command;
	}

	/**
	 * 构建 体重秤 单位 配置
	 */
	public static byte[] buildWeightUnitCommand(UnitType unitType) {
		// Three bytes: two command bytes followed by the unit code; unitType is dereferenced, so
		// it must not be null.
		int cmd = PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6.getCommndValue();
		byte[] command = new byte[1 + 1 + 1];

		int index = 0;

		byte[] b_cmd = TextEncoder.toBytes((short) cmd);
		byte b_unit = (byte) unitType.getCommand();

		System.arraycopy(b_cmd, 0, command, index, b_cmd.length);
		index += b_cmd.length;
		command[index++] = b_unit;
		return command;
	}

	/**
	 * 获取版本信息
	 */
	public static byte[] buildVersionQueryCommand() {
		// Fixed two-byte version query: 0x56 followed by zero.
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) 0x56;
		command[index++] = (byte) 0x00;
		return command;
	}

	/**
	 * Two bytes: 0x53 and the low byte of commandType.
	 */
	public static byte[] buildIndexedCommand(int commandType) {
		byte[] command = new byte[2];
		int index = 0;
		command[index++] = (byte) 0x53;
		command[index++] = (byte) commandType;
		return command;
	}

	/** 清除体重秤数据 */
	public static byte[] buildClearDataCommand(int userNumber, int value) {
		// Seven bytes: two command bytes, the user-number byte, then value in the remaining four
		// bytes.
		byte[] command = new byte[7];
		byte[] b_cmd = TextEncoder.toBytes((short) PacketProfile.PUSH_CLEAR_DATA_TO_WEIGHT_FOR_A6.getCommndValue());
		byte[] b_value = TextEncoder.toBytes(value);
		int index = 0;
		System.arraycopy(b_cmd, 0, command, index, b_cmd.length);
		index += b_cmd.length;
		command[index++] = (byte) userNumber;
		System.arraycopy(b_value, 0, command, index, b_value.length);
		return command;
	}

	/**
	 * Command 0x21, the broadcast-ID value, then the first four bytes decoded from shortId; if the
	 * hex text decodes to fewer than four bytes, arraycopy throws. Null or empty text gives null.
	 */
	public static byte[] buildShortIdCommand(String shortId) {
		if (shortId != null && shortId.length() > 0) {
			byte[] command = new byte[1 + 4];
			int index = 0, t_index = 0;
			command[index++] = (byte) 0x21;
			byte[] temp = TextEncoder.hexToBytes(shortId);
			System.arraycopy(temp, t_index, command, index, 4);
			return command;
		}
		return null;
	}

	/**
	 * Two command bytes, the bytes decoded from the hex device code, and one registration-state
	 * byte, so the length follows the device code.
	 */
	public static byte[] buildRegisterCommand(String deviceCode, DeviceRegisterState registerState) {
		int cmd = PacketProfile.DEVICE_REGISTE_DEVIEC_ID.getCommndValue();
		byte[] b_cmd = TextEncoder.toBytes((short) cmd);
		byte[] b_deviceCode = TextEncoder.hexToBytes(deviceCode);

		byte[] command = new byte[b_cmd.length + b_deviceCode.length + 1];
		int index = 0;
		System.arraycopy(b_cmd, 0, command, index, b_cmd.length);
		index += b_cmd.length;
		System.arraycopy(b_deviceCode, 0, command, index, b_deviceCode.length);
		index += b_deviceCode.length;
		command[index++] = (byte) registerState.getCommand();
		return command;
	}

	/**
	 * Decodes the fixed text "03", so the result is the single byte 0x03.
	 */
	public static byte[] buildHeaderCommand(String header) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("03");
		char bytes[] = buffer.toString().toCharArray();
		byte[] respond = TextEncoder.hexToBytes(bytes);
		return respond;
	}

	/**
	 * Joins second before first and decodes the hex text, so first "0A" and second "0B" give the
	 * bytes 0B 0A.
	 */
	public static byte[] buildStringPairCommand(String first, String second) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(second);
		buffer.append(first);
		char bytes[] = buffer.toString().toCharArray();
		byte[] respond = TextEncoder.hexToBytes(bytes);
		return respond;
	}

	/**
	 * Hex text of platform, the time bytes from TimeUtils, a one-byte time zone and the default
	 * platform byte. A headercommand longer than two characters selects formatTimeZone, with "50"
	 * as fallback; otherwise the raw offset in hours is used.
	 */
	public static byte[] buildInitCommand(String platform, String headercommand) {

		String timeZone = null;
		if (headercommand != null && headercommand.length() > 2) {
			timeZone = TimeUtils.formatTimeZone(QueueFactory.getTimeZone());
			if (timeZone == null || timeZone.length() == 0) {
				timeZone = "50";
			}
		} else {
			// 时区偏差，按小时取最后一个字节
			timeZone = String.format("%02X", Long.parseLong(Integer.toHexString(QueueFactory.getTimeZoneOffset() / 3600000), 16));
			// The hour offset goes through its two's-complement hex text, so +8 h gives "08" while
			// -5 h gives "FFFFFFFB"; keeping the last two digits turns that into "FB".
			if (timeZone != null && timeZone.length() > 2) {
				timeZone = timeZone.substring(timeZone.length() - 2, timeZone.length());
			}
		}
		String dslength = TextEncoder.bytesToHex(TimeUtils.getTimeBytes());
		String regex = platform + dslength + timeZone + DEFAULT_PHONE_PLATFORM;
		char bytes[] = regex.toCharArray();
		byte[] respond = TextEncoder.hexToBytes(bytes);
		return respond;
	}

	/** 当前UTC时间命令 */
	public static byte[] buildDeviceStateCommand() {
		// Five bytes: 0x02, which equals the UTC command value, then the first four bytes from
		// TimeUtils.getUtcBytes.
		byte[] cumulative = TimeUtils.getUtcBytes();
		byte[] data = new byte[5];
		int index = 0;
		data[index++] = (byte) 0x02;
		System.arraycopy(cumulative, 0, data, index, 4);
		return data;
	}

	public static byte[] buildEnableDisconnectCommand() {
		return new byte[] { DOWNLOAD_INFORMATION_ENABLE_DISCONNECT_COMMAND };
	}

	/**
	 * computeResult must return at least four bytes, which follow the 0x20 result command; a null
	 * result is passed on as null.
	 */
	public static byte[] buildResponseCommand(String value, byte[] data) {
		byte[] result = TextEncoder.computeResult(value, data);
		if (result == null)
			return null;
		return new byte[] { DOWNLOAD_INFORMATION_RESULT_COMMAND, result[0], result[1], result[2], result[3] };
	}

	/**
	 * 自定义页面列表
	 */
	public static byte[] buildPageSequence(List<PedometerPage> pages) {
		// Command, page count, then one page code per entry. Null list gives null; an empty list
		// gives the command and a zero count. Counts above 255 wrap in the count byte, yet all
		// codes are written.
		if (pages != null) {
			byte[] command = null;
			int commandLength = pages.size();
			command = new byte[1 + 1 + commandLength];
			byte b_cmd = (byte) PacketProfile.PUSH_PAGE_CUSTOM.getCommndValue();
			byte b_pages_ids = (byte) (pages.size());
			byte[] pageIds = new byte[pages.size()];
			for (int i = 0; i < pageIds.length; i++) {
				int id = pages.get(i).getCommand();
				pageIds[i] = (byte) id;
			}
			int index = 0;
			command[index++] = b_cmd;
			command[index++] = b_pages_ids;
			System.arraycopy(pageIds, 0, command, index, pageIds.length);

			return command;
		}
		return null;
	}

	/** GPS状态 */
	public static byte[] buildGpsState(boolean state) {
		// Ten bytes: command, the constant 1, the state flag (1 or 0) and seven zero bytes.
		int cmd = PacketProfile.PUSH_GPS_STATE.getCommndValue();
		byte[] b_state = new byte[10];
		byte b_cmd = (byte) cmd;
		int index = 0, t_index = 0;
		byte[] temp = new byte[7];
		b_state[index++] = b_cmd;
		b_state[index++] = (byte) 1;
		b_state[index++] = state ? (byte) 1 : (byte) 0;
		System.arraycopy(temp, t_index, b_state, index, temp.length);

		return b_state;
	}

	/** 配对随机串 */
	public static byte[] buildPairingRandomCommand(String randomString, boolean limited) {
		// Command, 0 when limited and 1 otherwise, then randomString in the default charset;
		// randomString is dereferenced, so it must not be null.
		int cmd = PacketProfile.PEDOMETER_PAIRING_RANDOM.getCommndValue();
		byte b_cmd = (byte) cmd;
		byte[] b_string = randomString.getBytes();

		byte[] b_randomString = new byte[1 + 1 + b_string.length];
		int index = 0, t_index = 0;
		b_randomString[index++] = b_cmd;
		b_randomString[index++] = limited ? (byte) 0 : (byte) 1;
		System.arraycopy(b_string, t_index, b_randomString, index, b_string.length);
		return b_randomString;
	}

	/** 配对确认，附带时间、时区、体重和身高 */
	public static byte[] buildPairingConfirmCommand(boolean success, float weight, float height) {
		// Weight is clamped to 5..300 and height to 0.5..3 before TextEncoder.toHexString encodes
		// them, so weight 320 is sent as 300 and height 0.3 as 0.5. Status "00" means success and
		// "01" failure, and the time zone falls back to "50" as in buildInitCommand.
		int cmd = PacketProfile.PEDOMETER_PAIRING_CONFIRM.getCommndValue();
		String timeZone = TimeUtils.formatTimeZone(QueueFactory.getTimeZone());
		if (timeZone == null || timeZone.length() == 0) {
			timeZone = "50";
		}
		String c_time = TextEncoder.bytesToHex(TimeUtils.getTimeBytes());
		if (weight > 300) {
			weight = 300;
		}
		String c_weight = TextEncoder.toHexString(weight < 5.0F ? 5.0F : weight);
		if (height > 3) {
			height = 3;
		}
		String c_height = TextEncoder.toHexString(height < 0.5 ? 0.5F : height);
		StringBuffer buffer = new StringBuffer();
		buffer.append(Integer.toHexString(cmd));
		buffer.append(success ? "00" : "01");
		buffer.append(c_time);
		buffer.append(timeZone);
		buffer.append(DEFAULT_PHONE_PLATFORM);
		buffer.append(c_weight);
		buffer.append(c_height);
		return TextEncoder.hexToBytes(buffer.toString().toCharArray());
	}

	/**
	 * Ten bytes: command, the sports mode value, 1 to start or 0 otherwise, then seven zero bytes.
	 */
	public static byte[] buildSportsModeCommand(String manual, boolean isStart, SportsMode mode) {
		int cmd = PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue();
		byte b_cmd = (byte) cmd;
		byte[] command = new byte[1 + 1 + 1 + 7];
		byte m_command = mode.getValue();
		int index = 0;
		byte[] nMode = new byte[3];
		nMode[0] = b_cmd;
		nMode[1] = m_command;
		nMode[2] = 0x00;
		if (isStart) {
			nMode[2] = 0x01;
		}
		byte[] reserved = new byte[7];
		System.arraycopy(nMode, 0, command, index, nMode.length);
		index += nMode.length;
		System.arraycopy(reserved, 0, command, index, reserved.length);

		return command;
	}

	/**
	 * 鼓励目标，卡路里目标放大10倍
	 */
	public static byte[] buildEncourage(PedometerEncourage e) {
		// QueueFactory.isEmpty gates the build and yields null. Seven bytes: command, enable flag,
		// encourage type, then four bytes of target.
		if (QueueFactory.isEmpty(e))
			return null; // 无效
		int cmd = PacketProfile.PUSH_ENCOURAGE_MULTI.getCommndValue();
		byte[] command = new byte[1 + 1 + 5];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = (e.isEnable()) ? (byte) 0x01 : (byte) 0;
		command[index++] = (byte) e.getPedometerEncourageType().getCommand();
		{// target
			int ti = (int) e.getTarget();
			// Calorie targets go out in tenths, so 123.4 becomes 1234; other types are truncated
			// to an int, 8000.9 becoming 8000.
			if (e.getPedometerEncourageType() == PedometerEncourageType.CALORIE) {
				ti = (int) (e.getTarget() * 10f);
			}
			byte[] ct = TextEncoder.toBytes(ti);
			System.arraycopy(ct, 0, command, index, ct.length);
		}
		return command;
	}

	/**
	 * 事件提醒
	 */
	public static byte[] buildEventReminder(PedometerEventReminder pedometerEventReminder) {
		// Builds a list holding a single entry and then frames it with the command and entry
		// count, so the count byte is 1.
		if (QueueFactory.isEmpty(pedometerEventReminder))
			return null; // 无效
		int cmd = PacketProfile.PUSH_EVENT_REMINDER.getCommndValue();
		List<byte[]> child = new ArrayList<byte[]>();

		{

			int index = pedometerEventReminder.getIndex();// 1byte
			// Content is passed through limitLength with 24 before encoding in the default
			// charset, and its encoded length is written in front of it.
			byte[] b_reminderContent = TextEncoder.limitLength(pedometerEventReminder.getReminderContent(), 24).getBytes();
			int theLength = b_reminderContent.length;
			// Entry: index, content length, content, enable, hour, minute, weekday mask, vibration
			// mode, capped duration and two intensities, eight bytes besides the content.
			byte[] data = new byte[1 + 1 + theLength + 8];
			int t_index = 0;
			data[t_index++] = (byte) index;

			data[t_index++] = (byte) theLength;
			System.arraycopy(b_reminderContent, 0, data, t_index, b_reminderContent.length);
			t_index += b_reminderContent.length;
			data[t_index++] = pedometerEventReminder.isEnable() ? (byte) 0x01 : (byte) 0x00;
			data[t_index++] = (byte) pedometerEventReminder.getHour();
			data[t_index++] = (byte) pedometerEventReminder.getMin();
			data[t_index++] = weekDayMask(pedometerEventReminder.getRepeatDay());

			data[t_index++] = (byte) pedometerEventReminder.getVibrationMode().getValue();
			// Durations above 60 are sent as 60.
			data[t_index++] = (byte) (pedometerEventReminder.getVibrationDuration() > 60 ? 60 : pedometerEventReminder.getVibrationDuration());
			data[t_index++] = (byte) pedometerEventReminder.getVibrationIntensity1();
			data[t_index++] = (byte) pedometerEventReminder.getVibrationIntensity2();
			child.add(data);
		}

		// length counts entries and innerLength their total bytes, so the frame is two header
		// bytes plus the entries.
		int length = child.size();
		int innerLength = 0;
		for (byte[] part : child) {
			innerLength = innerLength + part.length;
		}
		byte[] command = new byte[1 + 1 + innerLength];
		int index = 0;
		command[index++] = (byte) cmd;// 命令1 byte
		command[index++] = (byte) length;// 数据条数 1 byte
		for (byte[] part : child) {
			System.arraycopy(part, 0, command, index, part.length);
			index += part.length;
		}
		return command;
	}

	/**
	 * 运动心率提醒
	 *
	 * byte : cmd + 4 reserved + max + min + flag;
	 */
	public static byte[] buildHeartRateAlert(PedometerHeartRateAlert alert) {
		// Bytes 1 to 4 stay zero; the larger rate goes to byte 5 and the smaller to byte 6, so
		// swapped inputs still give max before min, e.g. min 150 and max 90 send 150 then 90.
		if (alert == null)
			return null;
		int cmd = PacketProfile.PUSH_HEART_RATE_ALERT.getCommndValue();
		byte[] command = new byte[1 + 4 + 1 + 1 + 1];

		int min = alert.getMinHeartRate();
		int max = alert.getMaxHeartRate();

		command[0] = (byte) cmd;
		command[5] = (byte) (min > max ? min : max);
		command[6] = (byte) (min < max ? min : max);
		command[7] = (byte) (alert.isEnable() ? 1 : 0);
		return command;
	}

	/**
	 * 运动信息提醒 速度、距离
	 */
	public static byte[] buildSportsInfo(PedometerSportsInfo sportsInfo) {
		// Command, two zero flag bytes, then speed and distance with three bytes set aside for
		// each.
		if (sportsInfo == null)
			return null;
		int cmd = PacketProfile.PUSH_SPORTS_INFO.getCommndValue();
		byte[] command = new byte[1 + 2 + 3 + 3];
		int index = 0;
		command[index++] = (byte) cmd;

		byte[] gapIn = new byte[2];// 标志位占用的两个字节
		System.arraycopy(gapIn, 0, command, index, gapIn.length);
		index += gapIn.length;
		{// 速度
			byte[] data_cum = TextEncoder.toBytes(sportsInfo.getSpeed());
			System.arraycopy(data_cum, 0, command, index, data_cum.length);
			index += data_cum.length;
		}
		{// 距离
			byte[] data_cum = TextEncoder.toBytes(sportsInfo.getDistance());
			System.arraycopy(data_cum, 0, command, index, data_cum.length);
		}
		return command;
	}

	/**
	 * 游泳姿态提醒
	 */
	public static byte[] buildSwimmingInfo(PedometerSwimmingInfo swimming) {
		// Six bytes: command, pool type fixed at 1 in four bytes, and the low byte of the pool
		// length.
		if (swimming == null)
			return null;
		int cmd = PacketProfile.PUSH_SWIMMING_INFO.getCommndValue();
		int length = 1 + 4 + 1;

		byte[] data = new byte[length];
		int poolType = 1;
		int t_index = 0;

		data[t_index++] = (byte) cmd;
		byte[] rawData = TextEncoder.toBytes(poolType);
		System.arraycopy(rawData, 0, data, t_index, rawData.length);
		t_index += rawData.length;
		data[t_index++] = (byte) (0xff & swimming.getPoolLength());

		return data;

	}

	/**
	 * 计步相关信息 该命令包括用户信息、目标信息
	 */
	public static byte[] buildUserInfo(PedometerUserInfo user) {
		// Fifteen bytes: command, clear-data flag, four bytes of weight, four of height, target
		// type and four of weekly target; a null user gives null.
		if (user != null) {

			int cmd = PacketProfile.PUSH_USER_INFO_TO_PEDOMETER.getCommndValue();
			int length = 1 + 1 + 4 + 4 + 1 + 4;

			byte[] data = new byte[length];
			int t_index = 0;
			byte b_cmd = (byte) cmd;

			data[t_index++] = b_cmd;
			{// 标记位
				data[t_index] = 0;
				if (user.isClearData()) {
					data[t_index] = 1;
				}
				t_index++;
			}
			{
				// Positive weight is clamped to 5..300 and encoded by toHexString; zero or
				// negative weight writes the fixed byte sequence in the else branch instead.
				if (user.getWeight() > 0) {
					float max = 0, weight = user.getWeight();

					// 5 ~ 300
					if (weight > 300) {
						max = 300;
					} else {
						max = weight;
					}
					if (max < 5.0F) {
						max = 5.0F;
					}

					String c_weight = TextEncoder.toHexString(max);
					byte[] weight_b = TextEncoder.hexToBytes(c_weight);
					data[t_index++] = weight_b[0];
					data[t_index++] = weight_b[1];
					data[t_index++] = weight_b[2];
					data[t_index++] = weight_b[3];
				} else {
					data[t_index++] = (byte) 0xff;
					data[t_index++] = (byte) 0x00;
					data[t_index++] = (byte) 0x02;
					data[t_index++] = (byte) 0x58;
				}
				// 身高 0.5 ~ 3 米
				if (user.getHeight() > 0) {
					// Height gets the same treatment, clamped to 0.5..3, with a different fixed
					// byte sequence when it is not positive.
					float max = 0, height = user.getHeight();
					if (height > 3) {
						max = 3;
					} else {
						max = height;
					}
					if (max < 0.5F) {
						max = 0.5F;
					}

					String c_height = TextEncoder.toHexString(max);
					byte[] height_b = TextEncoder.hexToBytes(c_height);
					data[t_index++] = height_b[0];
					data[t_index++] = height_b[1];
					data[t_index++] = height_b[2];
					data[t_index++] = height_b[3];
				} else {
					data[t_index++] = (byte) 0xfe;
					data[t_index++] = (byte) 0x00;
					data[t_index++] = (byte) 0x00;
					data[t_index++] = (byte) 0xaf;
				}
			}
			PedometerTargetState state = user.getTargetState();
			// A null target state is written as 0.
			data[t_index++] = (byte) (state == null ? 0 : state.getValue());
			{// 4字节
				String cumulative = "";
				// Step targets become zero-padded hex, so 100000 gives "000186a0" and the bytes 00
				// 01 86 a0; other target types use toHexString on their value. A null or unmatched
				// state leaves four zero bytes.
				if (user.getTargetState() == PedometerTargetState.STEP) {
					cumulative = TextEncoder.padLeft(Long.toHexString(user.getWeekTargetSteps()), 8);
				} else if (user.getTargetState() == PedometerTargetState.CALORIES_KAL) {
					cumulative = TextEncoder.toHexString(user.getWeekTargetCalories());
				} else if (user.getTargetState() == PedometerTargetState.DISTANCE_M) {
					cumulative = TextEncoder.toHexString(user.getWeekTargetDistance());
				} else if (user.getTargetState() == PedometerTargetState.EXERCISE_AMOUNT) {
					cumulative = TextEncoder.toHexString(user.getWeekTargetExerciseAmount());
				}
				byte[] data_cum = new byte[4];
				// The length check skips decoding the empty string, so data_cum keeps its four
				// zeros.
				if (cumulative != null && cumulative.length() > 1) {
					data_cum = TextEncoder.hexToBytes(cumulative);
				}
				data[t_index++] = data_cum[0];
				data[t_index++] = data_cum[1];
				data[t_index++] = data_cum[2];
				data[t_index++] = data_cum[3];
			}

			return data;
		}
		return null;
	}

	/**
	 * 计步器设备信息：时间、用户信息、目标以及心率免打扰时段
	 */
	public static byte[] buildPedometerDeviceInfoCommand(PedometerUserInfo user) {
		// Twenty-eight fixed-position bytes: command at 0, time at 1 to 4, weight at 5 to 8,
		// height at 9 to 12, target type at 13, target at 14 to 17, zeros at 18 to 20 and 22,
		// clear-data flag at 21, heart-rate detection flag at 23, and the start and end of the
		// no-detection period at 24 to 27.
		if (user == null)
			return null;
		int cmd = PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue();
		byte[] data = new byte[28];
		data[0] = (byte) cmd;
		byte[] time = TimeUtils.getTimeBytes();
		data[1] = time[0];
		data[2] = time[1];
		data[3] = time[2];
		data[4] = time[3];
		// Weight, height and target follow the same clamps, fallbacks and encodings as
		// buildUserInfo.
		if (user.getWeight() > 0) {
			float weight = user.getWeight();
			if (weight > 300) {
				weight = 300;
			}
			byte[] weight_b = TextEncoder.hexToBytes(TextEncoder.toHexString(weight < 5.0F ? 5.0F : weight));
			data[5] = weight_b[0];
			data[6] = weight_b[1];
			data[7] = weight_b[2];
			data[8] = weight_b[3];
		} else {
			data[5] = (byte) 0xff;
			data[6] = (byte) 0x00;
			data[7] = (byte) 0x02;
			data[8] = (byte) 0x58;
		}
		if (user.getHeight() > 0) {
			float height = user.getHeight();
			if (height > 3) {
				height = 3;
			}
			byte[] height_b = TextEncoder.hexToBytes(TextEncoder.toHexString(height < 0.5 ? 0.5F : height));
			data[9] = height_b[0];
			data[10] = height_b[1];
			data[11] = height_b[2];
			data[12] = height_b[3];
		} else {
			data[9] = (byte) 0xfe;
			data[10] = (byte) 0x00;
			data[11] = (byte) 0x00;
			data[12] = (byte) 0xaf;
		}
		data[13] = (byte) (user.getTargetState() == null ? 0 : user.getTargetState().getValue());
		byte[] data_cum = new byte[4];
		String cumulative = "";
		if (user.getTargetState() == PedometerTargetState.STEP) {
			cumulative = TextEncoder.padLeft(Long.toHexString(user.getWeekTargetSteps()), 8);
		} else if (user.getTargetState() == PedometerTargetState.CALORIES_KAL) {
			cumulative = TextEncoder.toHexString(user.getWeekTargetCalories());
		} else if (user.getTargetState() == PedometerTargetState.DISTANCE_M) {
			cumulative = TextEncoder.toHexString(user.getWeekTargetDistance());
		} else if (user.getTargetState() == PedometerTargetState.EXERCISE_AMOUNT) {
			cumulative = TextEncoder.toHexString(user.getWeekTargetExerciseAmount());
		}
		if (cumulative != null && cumulative.length() > 1) {
			data_cum = TextEncoder.hexToBytes(cumulative);
		}
		data[14] = data_cum[0];
		data[15] = data_cum[1];
		data[16] = data_cum[2];
		data[17] = data_cum[3];
		data[18] = 0;
		data[19] = 0;
		data[20] = 0;
		data[21] = 0;
		if (user.isClearData()) {
			data[21] = 1;
		}
		data[22] = 0;
		data[23] = 1;
		if (!user.isEnableHeartRateDetect()) {
			data[23] = 0;
		}
		// 心率 免打扰 时间段
		data[24] = (byte) parseHourOf(user.getDisableDetectStartTime());
		// Times are split by parseHourOf and parseMinuteOf, so "08:00" gives 8 and 0, and a null
		// time gives zeros.
		data[25] = (byte) parseMinuteOf(user.getDisableDetectStartTime());
		data[26] = (byte) parseHourOf(user.getDisableDetectEndTime());
		data[27] = (byte) parseMinuteOf(user.getDisableDetectEndTime());
		return data;
	}

	/**
	 * 天气 数据 计步手环
	 */
	public static byte[] buildWeather(PedometerWeather weather) {
		// Empty weather (per isEmpty) or a null forecast list gives null; an empty list gives the
		// command byte alone.
		if (QueueFactory.isEmpty(weather) || weather.getWeatherFutures() == null)
			return null;
		int cmd = PacketProfile.PUSH_WEATHER.getCommndValue();
		List<PedometerWeatherFuture> weatherFutures = weather.getWeatherFutures();
		byte[] data = null;
		int index = 0;
		if (weatherFutures.size() > 0) {
			// Six header bytes plus five per forecast, so three forecasts give 21 bytes. Each
			// forecast is state code, two temperature bytes and two bytes of AQI.
			data = new byte[1 + 4 + 1 + weatherFutures.size() * 5];
			data[index++] = (byte) cmd;

			{// 更新时间 4字节
				byte[] temp = TextEncoder.toBytes(weather.getUpdateTime());
				System.arraycopy(temp, 0, data, index, temp.length);
				index += temp.length;
			}
			data[index++] = (byte) weatherFutures.size();

			for (int i = 0; i < weatherFutures.size(); i++) {
				PedometerWeatherFuture f = weatherFutures.get(i);
				data[index++] = ((byte) f.getWeatherState().getCommand());
				data[index++] = ((byte) f.getTemperature1());
				data[index++] = ((byte) f.getTemperature2());
				{// 2字节的aqi
					byte[] temp = TextEncoder.toBytes((short) f.getAqi());
					System.arraycopy(temp, 0, data, index, temp.length);
					index += temp.length;
				}
			}
			return data;
		} else {
			data = new byte[1];
			data[index++] = (byte) cmd;
			return data;
		}
	}

	/**
	 * 查询配置信息
	 */
	public static byte[] buildFlashQueryCommand(DeviceFlashInfo flashInfo) {
		// Command, a zero byte, flash type, then start and end addresses parsed from hex text. Any
		// exception, such as unparsable address text, is printed and leaves the one-byte zero
		// array as the result; null flashInfo gives null.
		byte[] data = null;
		if (flashInfo != null) {
			data = new byte[1];
			try {
				int cmd = PacketProfile.QUERY_DEVICE_CONFIG_INFO.getCommndValue();

				int type = flashInfo.getFlashInfoType().getValue();

				int startAddress = Integer.parseInt(flashInfo.getStartAddress(), 16);
				int endAddress = Integer.parseInt(flashInfo.getEndAddress(), 16);

				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				buffer.write(cmd);
				buffer.write(0);
				buffer.write(type);
				byte[] b_startAddress = TextEncoder.toBytes(startAddress);
				buffer.write(b_startAddress);
				byte[] b_endAddress = TextEncoder.toBytes(endAddress);
				buffer.write(b_endAddress);

				byte[] days_b = buffer.toByteArray();

				data = days_b;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * 功能开关
	 */
	public static byte[] buildFunctionInfo(DeviceFunctionInfo device) {
		// Ten bytes: command, two bytes of function index, then seven bytes whose last holds the
		// enable bit. A null device or type gives null.
		byte[] data = null;
		if (device != null && device.getType() != null) {

			int cmd = PacketProfile.PUSH_FUNCTION_SWITCH.getCommndValue();
			data = new byte[4 + 6];
			int index = 0;
			data[index++] = (byte) cmd;
			byte[] functionIndex = TextEncoder.toBytes((short) device.getType().command);
			System.arraycopy(functionIndex, 0, data, index, functionIndex.length);
			index += functionIndex.length;
			byte[] temp = new byte[7];
			byte next = temp[6];
			// The bit is ORed into a fresh zero byte, so byte 9 ends up as exactly 1 or 0.
			next = (byte) (next | (byte) ((device.isEnable() ? 1 : 0)));
			temp[6] = next;
			System.arraycopy(temp, 0, data, index, temp.length);

		}
		return data;
	}

	/**
	 * 设置防丢器
	 */
	public static byte[] buildAntiLostInfo(PedometerAntiLostInfo antiLost) {
		// Null unless a positive disconnect time is set; otherwise command, anti-lost flag and the
		// time's low byte.
		byte[] data = null;
		if (antiLost != null && antiLost.getEnableDisconnectTime() > 0) {
			int cmd = PacketProfile.PUSH_ANTI_LOST.getCommndValue();
			data = new byte[3];
			int index = 0;
			data[index++] = (byte) cmd;
			data[index] = (byte) 0;
			if (antiLost.isEnableAntiLost()) {
				data[index] = (byte) 1;
			}
			index++;
			data[index++] = (byte) antiLost.getEnableDisconnectTime();
		}
		return data;
	}

	/**
	 * 工作开关 控制状态
	 */
	public static byte[] buildControlStatusCommand(PedometerControlStatus controlStatus) {
		// Six bytes with 1 to 4 left zero and the work status at 5; controlStatus is dereferenced,
		// so it must not be null.
		int cmd = PacketProfile.PUSH_CONTROL_STATUS.getCommndValue();
		byte[] data = new byte[6];
		data[0] = (byte) cmd;

		data[5] = (byte) controlStatus.getWorkStaus();
		return data;
	}

	/**
	 * 消息提醒
	 */
	public static byte[] buildMessageRemind(boolean enable, MessageType msgType) {
		// Three bytes: command, a message-type code and the enable flag; types with no case get
		// code 0. SE_WELLNESS uses -2, which the byte cast turns into 0xFE.
		if (msgType == null)
			return null;
		int cmd = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
		int innerLength = 1 + 1;
		byte[] data = new byte[1 + innerLength];
		int t_index = 0;
		data[t_index++] = (byte) cmd;
		int next = 2;
		switch (msgType) {
			case WHATSAPP:
				next = 0x0c;
				break;
			case LINE:
				next = 0x09;
				break;
			case ALL:
				next = 0x02;
				break;
			case TWITTER:
				next = 0x08;
				break;
			case FACEBOOK:
				next = 0x07;
				break;
			case GMAIL:
				next = 0x0a;
				break;
			case KAKAO:
				next = 0x0b;
				break;
			case SMS:
				next = 0x04;
				break;
			case WECHAT:
				next = 0x05;
				break;
			case QQ:
				next = 0x06;
				break;
			case SE_WELLNESS:
				next = -2;
				break;
			default:
				next = 0x00;
				break;
		}
		data[t_index++] = (byte) next;
		data[t_index++] = (byte) (enable ? 1 : 0);
		return data;
	}

	/**
	 * 来电提醒
	 */
	public static byte[] buildCallRemind(boolean enable, PedometerCallReminderInfo callReminderInfo) {
		// Uses the same command as buildMessageRemind, whose type codes never include 0x01.
		// Disabled sends three bytes, command, 0x01 and 0, without reading callReminderInfo.
		if (callReminderInfo == null)
			return null;
		byte[] data = null;
		int cmd = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
		if (!enable) {
			int innerLength = 2 + 1;
			data = new byte[innerLength];
			int t_index = 0;
			data[t_index++] = (byte) cmd;
			data[t_index++] = (byte) 0x01;
			data[t_index++] = (byte) (enable ? 1 : 0);
		} else {
			// Enabled layout is eight bytes: command, remind type, enable, vibration delay,
			// vibration mode (continuous when unset), duration capped at 60 and two intensities.
			int innerLength = 2 + 1 + 1 + 1 + 2;
			data = new byte[1 + innerLength];
			int t_index = 0;
			data[t_index++] = (byte) cmd;// 命令

			data[t_index++] = (byte) callReminderInfo.getRemindType();
			data[t_index++] = (byte) (enable ? 1 : 0);// 来电是否使能
			data[t_index++] = (byte) (callReminderInfo.getVibrationDelay());

			{// 振动模式
				VibrationMode vibrationMode = callReminderInfo.getVibrationMode();
				if (vibrationMode == null)
					vibrationMode = VibrationMode.CONTINUOUS_VIBRATION;
				byte intervalType = (byte) vibrationMode.getValue();
				data[t_index++] = (byte) intervalType;
			}
			{// 振动时长与强度
				data[t_index++] = (byte) (callReminderInfo.getVibrationTime() > 60 ? 60 : callReminderInfo.getVibrationTime());
				data[t_index++] = (byte) (callReminderInfo.getVibrationIntensity1());
				data[t_index++] = (byte) (callReminderInfo.getVibrationIntensity2());
			}
		}
		return data;
	}

	/**
	 * 夜间模式
	 */
	public static byte[] buildNightMode(boolean enable, PedometerNightMode nightMode) {
		// Six bytes: command, enable flag, start hour and minute, then end hour and minute.
		if (nightMode == null)
			return null;
		byte[] data = new byte[6];
		int cmd = PacketProfile.PUSH_ATNIGHT.getCommndValue();
		int t_index = 0;
		data[t_index++] = (byte) cmd;
		data[t_index++] = (byte) (enable ? 1 : 0);
		byte[] componentStart = new byte[2];
		componentStart[0] = (byte) (nightMode.getStartHour());
		componentStart[1] = (byte) (nightMode.getStartMinute());
		byte[] componentEnd = new byte[2];
		componentEnd[0] = (byte) (nightMode.getEndHour());
		componentEnd[1] = (byte) (nightMode.getEndMinute());
		System.arraycopy(componentStart, 0, data, t_index, componentStart.length);
		t_index += componentStart.length;
		System.arraycopy(componentEnd, 0, data, t_index, componentEnd.length);
		return data;
	}

	/**
	 * 鼓励目标步数，大端4字节
	 */
	public static byte[] buildStepGoal(boolean enable, int targetSteps) {

		// Disabled gives two bytes, command and 0; enabled gives command, 1 and the target as four
		// big-endian bytes, e.g. 10000 as 00 00 27 10.
		int cmd = PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO.getCommndValue();
		byte[] data = null;
		if (!enable) {
			data = new byte[2];
			data[0] = (byte) cmd;
			data[1] = (byte) 0;
		} else {
			ByteBuffer byteBuffer = ByteBuffer.allocate(4);
			byteBuffer.order(ByteOrder.BIG_ENDIAN);
			IntBuffer intBuffer = byteBuffer.asIntBuffer();
			intBuffer.put(targetSteps);
			byte[] send = byteBuffer.array();

			data = new byte[2 + 4];
			data[0] = (byte) cmd;
			data[1] = (byte) 1;
			System.arraycopy(send, 0, data, 2, 4);
		}
		return data;
	}

	/**
	 * Parameters arrive max first, but the bytes go min first: command, min, max, each cut to its
	 * low byte.
	 */
	public static byte[] buildHeartRateRange(int max, int min) {

		int cmd = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE.getCommndValue();
		int innerLength = 2;
		byte[] data = new byte[1 + innerLength];
		int t_index = 0;
		data[t_index++] = (byte) cmd;
		data[t_index++] = (byte) (min & 0xff);
		data[t_index++] = (byte) (max & 0xff);
		return data;
	}

	/**
	 * 按年龄生成心率段
	 * 
	 * @param age
	 *            超出1~70岁时按40岁处理
	 * @param pedometerHeartRangeLevels
	 *            可为空 : 默认情况
	 */
	public static byte[] buildHeartRateRangeForAge(int age, List<PedometerHeartRateRange> pedometerHeartRangeLevels) {

		// Ages outside 1 to 70 are replaced by 40, both for the zones and for the age byte that is
		// sent.
		if (age < 1) {
			age = 40;
		} else if (age > 70) {
			age = 40;
		}
		int cmd = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE.getCommndValue();
		byte b_cmd = (byte) cmd;
		byte b_age = (byte) (age & 0xff);
		int[] block = buildHeartRateZones(age);
		// With three or more custom ranges, the first three replace the computed min/max pairs in
		// order; fewer than three keeps the age-based zones.
		if (pedometerHeartRangeLevels != null && pedometerHeartRangeLevels.size() >= 3) {
			for (int i = 0; i < 3; i++) {
				block[i * 2 + 0] = pedometerHeartRangeLevels.get(i).getMin();
				block[i * 2 + 1] = pedometerHeartRangeLevels.get(i).getMax();
			}
		}
		byte[] block_bytes = new byte[block.length];
		for (int i = 0; i < block_bytes.length; i++) {
			block_bytes[i] = (byte) (block[i] & 0xff);
		}

		byte[] command = new byte[1 + 1 + block_bytes.length];
		// index starts at -1, so the pre-increments fill slots 0 and 1 and the zones start at slot
		// 2, giving eight bytes.
		int index = -1;
		command[++index] = b_cmd;
		command[++index] = b_age;
		System.arraycopy(block_bytes, 0, command, index + 1, block_bytes.length);
		return command;

	}

	/**
	 * Two command bytes, the measure type as decimal text decoded as hex, and a start flag of 01
	 * or 00.
	 */
	public static byte[] buildMeasureSettingCommand(int bmeasureType, boolean start) {

		String c_cmd = TextEncoder.bytesToHex(TextEncoder.toBytes((short) PacketProfile.DEVICE_A6_MEASURE_SETTING.getCommndValue()));
		StringBuffer stringBuffer2 = new StringBuffer();
		stringBuffer2.append(c_cmd);
		stringBuffer2.append(TextEncoder.formatHex(bmeasureType + "", 2));
		stringBuffer2.append(TextEncoder.formatHex((start ? 0x01 : 0x00) + "", 2));

		char bytes[] = stringBuffer2.toString().toCharArray();
		byte[] respond = TextEncoder.hexToBytes(bytes);
		return respond;

	}

	/**
	 * 心率检测，开启时不带时段，关闭时附带起止时间
	 */
	public static byte[] buildHeartRateDetection(boolean enable, String startTime, String endTime) {
		// Enabled sends 1 followed by four zeros; disabled sends 0 and the hour and minute of the
		// start and end times.
		int cmd = PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER.getCommndValue();
		byte[] data = new byte[6];
		data[0] = (byte) cmd;
		if (enable) {
			data[1] = 1;
			data[2] = 0;
			data[3] = 0;
			data[4] = 0;
			data[5] = 0;
		} else {
			data[1] = 0;
			data[2] = (byte) parseHourOf(startTime);
			data[3] = (byte) parseMinuteOf(startTime);
			data[4] = (byte) parseHourOf(endTime);
			data[5] = (byte) parseMinuteOf(endTime);
		}
		return data;
	}

	/**
	 * 自动识别功能
	 */
	public static byte[] buildAutoRecognition(List<PedometerAutoRecognition> recognitions) {
		// Empty input per isEmpty gives null. Layout: command, count, a type and enable pair per
		// entry, then a closing zero byte, so two entries give 7 bytes.
		if (QueueFactory.isEmpty(recognitions))
			return null;
		int cmd = PacketProfile.PUSH_AUTO_RECOGNITION.getCommndValue();

		int length = recognitions.size();
		byte[] data = new byte[length * 2];

		for (int i = 0; i < recognitions.size(); i++) {
			PedometerAutoRecognition recognition = recognitions.get(i);
			data[i * 2 + 0] = (byte) recognition.getType().getCommand();
			data[i * 2 + 1] = (byte) ((recognition.isEnable()) ? 0x01 : 0x00);
		}

		byte[] command = new byte[1 + 1 + data.length + 1];
		int index = 0;
		command[index++] = (byte) cmd;
		command[index++] = (byte) length;
		System.arraycopy(data, 0, command, index, data.length);
		index += data.length;
		command[index++] = (byte) 0x00;
		return command;

	}

	/**
	 * 闹钟，最多五个
	 *
	 * @param enable
	 * @param dycAlarms
	 *            设置的闹铃
	 */
	public static byte[] buildAlarmClock(boolean enable, List<PedometerAlarmClock> dycAlarms) {
		int cmd;
		byte[] data;
		// Disabled sends three bytes, command, 0x01 and 0, without reading the list.
		if (!enable) {
			cmd = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER.getCommndValue();
			data = new byte[3];
			data[0] = (byte) cmd;
			data[1] = 0x01;
			data[2] = (byte) (enable ? 1 : 0);

			return data;
		} else {
			if (dycAlarms != null && dycAlarms.size() > 0) {
				int index = 0;
				cmd = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER.getCommndValue();
				// At most five alarms are counted and written, but the array is sized from the
				// full list, so with seven alarms the last eighteen bytes stay zero.
				byte alarmLength = (byte) (Math.min(dycAlarms.size(), 5));

				// Four header bytes plus nine per alarm: id, switch, hour, minute, weekday mask,
				// vibration mode, duration capped at 60 and two intensities. Two alarms give 22
				// bytes.
				data = new byte[3 + 1 + 9 * dycAlarms.size()];
				data[index++] = (byte) cmd;
				data[index++] = 0x01;
				data[index++] = (byte) (enable ? 1 : 0);

				data[index++] = alarmLength;

				int nextAlarm = 5;
				// 闹铃列表
				{
					if (dycAlarms.size() < nextAlarm) {
						nextAlarm = dycAlarms.size();
					}
					for (int i = 0; i < nextAlarm; i++) {
						// The alarm id is its position in the list, starting at 0.
						data[index++] = (byte) (i);
						PedometerAlarmClock alarm = dycAlarms.get(i);
						if (alarm != null) {
							{// 开关 1字节
								data[index] = (byte) 0;
								if (alarm.isEnableSwitch()) {
									data[index] = (byte) 1;
								}
								index++;
							}
							String theTime = alarm.getTime();
							{// 时 分
								data[index++] = (byte) parseHourOf(theTime);
								data[index++] = (byte) parseMinuteOf(theTime);
							}
							{// 重复星期
								// Advancing first and then writing at index - 1 fills the slot
								// just passed, the same as writing and then advancing.
								index++;
								data[index - 1] = weekDayMask(alarm.getRepeatDay());
							}
							{// 响铃模式 1字节
								VibrationMode vibrationMode = alarm.getVibrationMode();
								// An unset vibration mode falls back to continuous vibration.
								if (vibrationMode == null) {
									vibrationMode = VibrationMode.CONTINUOUS_VIBRATION;
								}
								data[index++] = (byte) (vibrationMode.getValue());
							}
							{// 震动时长
								data[index++] = (byte) (alarm.getVibrationDuration() > 60 ? 60 : alarm.getVibrationDuration());
							}
							{// 震动强度
								data[index++] = (byte) (alarm.getVibrationIntensity1());
								data[index++] = (byte) (alarm.getVibrationIntensity2());
							}

						} else {
							// 空闹钟只写入编号，并额外跳过一个字节
							index++;
						}

					}
				}

				return data;
			}
		}
		// Enabled with a null or empty list yields null.
		return null;
	}

	/**
	 * 构建久坐提醒，最多三条
	 */
	public static byte[] buildSedentary(List<PedometerSedentaryInfo> sedentaryInfo) {

		if (sedentaryInfo != null && sedentaryInfo.size() > 0) {
			int cmd = PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER.getCommndValue();
			// Four header bytes and twelve per entry, sized from the full list, while at most
			// three entries are written.
			byte[] data = new byte[1 + 1 + 1 + 1 + 12 * sedentaryInfo.size()];
			int index = 0;
			byte b_cmd = (byte) cmd;

			int number = sedentaryInfo.size();
			// 最大只允许三条
			if (number > 0x03) {
				number = 0x03;
			}

			data[index++] = b_cmd;
			data[index++] = 0x01;
			// The flag is 1 whenever any entry is written, which the outer size check already
			// guarantees here.
			data[index++] = (byte) (number > 0 ? 1 : 0);

			data[index++] = (byte) (number);
			for (int i = 0; i < number; i++) {
				{// 久坐提醒ID 1字节
					// The reminder id is its position in the list, starting at 0.
					data[index++] = (byte) (i);
				}
				PedometerSedentaryInfo sInfo = sedentaryInfo.get(i);
				if (sInfo == null) {
					// 空条目只写入编号，并额外跳过一个字节
					index++;
					continue;
				}
				{// 使能 1字节
					data[index] = (byte) (0);

					data[index] = sInfo.isEnableSedentaryReminder() ? (byte) (1) : data[index];
					index++;
				}
				// 提醒时段
				{
					String startTime = sInfo.getReminderStartTime();

					String endTime = sInfo.getReminderEndTime();

					{// 开始时 开始分
						data[index++] = (byte) parseHourOf(startTime);
						data[index++] = (byte) parseMinuteOf(startTime);
					}

					{// 结束时 结束分
						data[index++] = (byte) parseHourOf(endTime);
						data[index++] = (byte) parseMinuteOf(endTime);
					}

					{// 提醒间隔，不超过时段长度
						// The interval is the entry's sedentary time capped at the period length
						// in minutes; a period that runs backwards gives 0. Example: 09:00 to
						// 12:00 is 180 minutes, so a setting of 60 is sent as 60 and 300 as 180.
						int stepLength = durationMinutesBetween(startTime, endTime);
						if (stepLength < 0) {
							stepLength = 0;
						} else if (sInfo.getEnableSedentaryTime() < stepLength) {
							stepLength = sInfo.getEnableSedentaryTime();
						}
						data[index++] = (byte) stepLength;

					}
				}

				{// 星期 1字节
					data[index++] = weekDayMask(sInfo.getRepeatDay());
				}

				{// 响铃模式
					// Unlike the alarm builder, no default is applied here, so each entry needs a
					// vibration mode.
					data[index++] = (byte) (sInfo.getVibrationMode().getValue());
				}

				{// 震动时长
					data[index++] = (byte) (sInfo.getVibrationDuration() > 60 ? 60 : sInfo.getVibrationDuration());
				}

				{// 震动强度
					data[index++] = (byte) (sInfo.getVibrationIntensity1());
					data[index++] = (byte) (sInfo.getVibrationIntensity2());
				}

			}

			return data;
		}
		return null;
	}

	/**
	 * Parses the text after the last colon, so "08:30" gives 30; null or colon-less text gives 0,
	 * and non-numeric text throws NumberFormatException.
	 */
	public static int parseMinuteOf(String time) {
		if (time != null && time.lastIndexOf(":") != -1) {
			String minute = time.substring(time.lastIndexOf(":") + 1, time.length());
			return Integer.parseInt(minute);
		}
		return 0;
	}

	/** 获取闹钟和久坐提醒星期回码 */
	public static byte weekDayMask(List<WeekDay> weekDay) {
		// Sets one bit per day, Monday 0x01 through Sunday 0x40, so Monday and Friday give 0x11;
		// repeated days leave the mask unchanged and null or empty gives 0.
		byte week = 0;
		if (weekDay != null && weekDay.size() > 0) {
			for (WeekDay day : weekDay) {
				switch (day) {
					case MONDAY:
						week = (byte) (week | 0x01);
						break;
					case TUESDAY:
						week = (byte) (week | 0x02);
						break;
					case WEDNESDAY:
						week = (byte) (week | 0x04);
						break;
					case THURSDAY:
						week = (byte) (week | 0x08);
						break;
					case FRIDAY:
						week = (byte) (week | 0x10);
						break;
					case SATURDAY:
						week = (byte) (week | 0x20);
						break;
					case SUNDAY:
						week = (byte) (week | 0x40);
						break;
					default:
						break;
				}
			}
		}
		return week;
	}

	/** 创建对应用户默认信息 */
	public static PedometerUserInfo createDefaultUserInfo() {
		// Defaults: weight 70, height 1.75, a weekly step target of 100000, no data clearing,
		// heart-rate detection on, and a no-detection period from "08:00" to "22:00".
		PedometerUserInfo user = new PedometerUserInfo();

		{
			user.setWeight(70);
			user.setHeight(1.75f);
		}

		// 目标 、 按照步数
		user.setTargetState(PedometerTargetState.STEP);
		user.setWeekTargetSteps(10 * 10000);

		user.setPreviousDeviceSteps(0);
		user.setClearData(false);

		// 心率提醒 default true 8:00--22:00
		user.setEnableHeartRateDetect(true);
		user.setDisableDetectStartTime("08:00");
		user.setDisableDetectEndTime("22:00");
		return user;
	}

	/**
	 * Parses the text before the last colon, so "08:30" gives 8; null or colon-less text gives 0,
	 * and non-numeric text throws NumberFormatException.
	 */
	public static int parseHourOf(String time) {
		if (time != null && time.lastIndexOf(":") != -1) {
			String hour = time.substring(0, time.lastIndexOf(":"));
			return Integer.parseInt(hour);
		}

		return 0;
	}

	/** 以 220 - 年龄 为最大心率，按 60%、70%、85% 划分三个区间 */
	public static int[] buildHeartRateZones(int age) {
		// Maximum rate is 220 minus age, and three zones run 60%–70%, 70%–85% and 85%–maximum,
		// each stored as min and max with integer division. Age 40 gives 108, 126, 126, 153, 153,
		// 180.
		int maxRate = 220 - age;
		int total = 7;
		int cache = 0;
		int[] block = new int[total - 1 + 0];// 6 个值
		{
			block[cache++] = maxRate * 60 / 100;
			block[cache++] = maxRate * 70 / 100;
			block[cache++] = maxRate * 70 / 100;
			block[cache++] = maxRate * 85 / 100;
			block[cache++] = maxRate * 85 / 100;
			block[cache++] = maxRate;
		}

		return block;
	}

	/**
	 * Minutes from start to end, both "HH:mm"; 22:00 to 06:00 gives -960 rather than wrapping past
	 * midnight, and a null or colon-less time on either side gives 0.
	 */
	public static int durationMinutesBetween(String start, String end) {

		int length = 0;

		if ((start != null && start.lastIndexOf(":") != -1) && (end != null && end.lastIndexOf(":") != -1)) {
			int startHour = parseHourOf(start);
			int startMinute = parseMinuteOf(start);
			int endHour = parseHourOf(end);
			int endMinute = parseMinuteOf(end);
			length = (endHour * 60 + endMinute) - (startHour * 60 + startMinute);
		}

		return length;
	}

	/**
	 * Reads request bytes 1 to 6 at fixed positions, so an array shorter than seven bytes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] handlePhoneCommand(byte[] commandBytes, Context context) {
		DeviceLogger.logMessage(null, "receivePhoneCommand-command:" + TextEncoder.toLogString(commandBytes), 1);
		byte[] result = new byte[7];
		byte commandType = commandBytes[1];
		// commdSum is formed from bytes 5 and 6 and checkSum from bytes 2 to 4; the request is
		// acted on only when the two are equal.
		int commdSum = (commandBytes[5] & 0xff00) + (commandBytes[6] & 0xff);
		int checkSum = (commandBytes[2] & 0xff) + (commandBytes[3] & 0xff) + (commandBytes[4] & 0xff);
		DeviceLogger.logMessage(null, "receivePhoneCommand-commandSum:" + commdSum + "-sum:" + checkSum, 1);

		// Reply layout: 1, 5, 0xC0, the request's byte 3, a status byte, 0, and a one-byte
		// checksum.
		result[0] = 1;
		result[1] = 5;
		result[2] = (byte) 0xc0;
		result[3] = commandBytes[3];

		if (commdSum == checkSum) {
			// Only subcommand 1 is handled: byte 4 equal to 1 calls PhoneController.handle and
			// reports its result, while any other value calls release and reports 1. Other
			// subcommands and checksum mismatches report 0.
			if (commandBytes[3] == 1) {
				if (commandBytes[4] == 1) {
					if (PhoneController.handle(context)) {
						result[4] = 1;
					} else {
						result[4] = 0;
					}
				} else {
					PhoneController.release(context);
					result[4] = 1;
				}
			} else {
				result[4] = 0;
			}
		} else {
			result[4] = 0;
		}
		result[5] = 0;
		// The checksum adds bytes 2 to 4 and keeps the low byte, e.g. 0xC0 + 1 + 1 gives 0xC2.
		result[6] = (byte) ((result[2] & 0xFF) + (result[3] & 0xFF) + (result[4] & 0xFF));

		DeviceLogger.logMessage(null, "receivePhoneCommand-respon:" + TextEncoder.toLogString(result), 1);
		return result;

	}
}
