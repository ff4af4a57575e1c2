package com.calrovia.ble.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerTargetState;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.ble.command.packet.DataResponse;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.util.TextEncoder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceCommandBuilderTest {

	@Test
	public void settingCommandsEncodeToTheDeviceLayout() throws Exception {
		// 心率范围：调用方按 (max, min) 传入，命令中 min 在前
		int hr = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE.getCommndValue();
		assertArrayEquals(new byte[] { (byte) hr, 60, (byte) 180 }, DeviceCommandBuilder.buildHeartRateRange(180, 60));

		PedometerAlarmClock clock = new PedometerAlarmClock();
		clock.setEnableSwitch(true);
		clock.setTime("07:30");
		clock.setRepeatDay(Arrays.asList(WeekDay.MONDAY, WeekDay.WEDNESDAY, WeekDay.SUNDAY));
		clock.setVibrationMode(VibrationMode.INTERMITTENT_VIBRATION2);
		clock.setVibrationDuration(90);
		clock.setVibrationIntensity1(3);
		clock.setVibrationIntensity2(5);
		int alarm = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER.getCommndValue();
		assertArrayEquals(new byte[] { (byte) alarm, 1, 1, 1, 0, 1, 7, 30, 0x45, 2, 60, 3, 5 },
				DeviceCommandBuilder.buildAlarmClock(true, Collections.singletonList(clock)));

		// 用户信息：体重、身高为 IEEE-11073 FLOAT，目标步数大端 4 字节
		PedometerUserInfo user = new PedometerUserInfo();
		user.setWeight(60);
		user.setHeight(1.75f);
		user.setTargetState(PedometerTargetState.STEP);
		user.setWeekTargetSteps(70000);
		assertEquals(PacketProfile.PUSH_USER_INFO_TO_PEDOMETER.getCommndValue(), DeviceCommandBuilder.buildUserInfo(user)[0] & 0xff);
		assertEquals("00" + "0000003C" + "FE0000AF" + "01" + "00011170",
				TextEncoder.toHexString(DeviceCommandBuilder.buildUserInfo(user)).substring(2));
	}

	/** 闹钟最多五个、久坐提醒最多三条：条目数只算写入的那些 */
	@Test
	public void theEntryCountIsTheNumberOfEntriesWritten() throws Exception {
		PedometerAlarmClock clock = new PedometerAlarmClock();
		clock.setTime("07:30");
		clock.setRepeatDay(Arrays.asList(WeekDay.MONDAY));
		assertEquals(5, DeviceCommandBuilder.buildAlarmClock(true, Collections.nCopies(6, clock))[3]);

		PedometerSedentaryInfo sedentary = new PedometerSedentaryInfo();
		sedentary.setReminderStartTime("09:00");
		sedentary.setReminderEndTime("12:00");
		sedentary.setRepeatDay(Arrays.asList(WeekDay.MONDAY));
		sedentary.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
		assertEquals(3, DeviceCommandBuilder.buildSedentary(Collections.nCopies(4, sedentary))[3]);
	}

	@Test
	public void wechatFramesCarryHeaderLengthAndProtobufContent() throws Exception {
		List frames = PacketEncoder.buildRequestFrames("0001");
		StringBuilder joined = new StringBuilder();
		for (Object frame : frames) {
			assertTrue(frame.toString().length() <= 40);
			joined.append(frame);
		}
		String packet = joined.toString();
		// fe01 + 总长度(2 字节) + 命令 20001(0x4e21) + 序号 + protobuf
		assertEquals("fe01", packet.substring(0, 4));
		assertEquals("4e21", packet.substring(8, 12));
		assertEquals("0001", packet.substring(12, 16));
		byte[] body = TextEncoder.hexToBytes(packet.substring(16));
		assertEquals(8 + body.length, Integer.parseInt(packet.substring(4, 8), 16));
		assertEquals("0", DataResponse.parseFrom(body).getContent().toStringUtf8());
	}
}
