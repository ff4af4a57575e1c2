package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble;

import android.content.Intent;

import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile.BleProfileService;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.entity.RuleInfo;

/**
 * 蓝牙尺的服务：设置测量部位和单位，解析尺子上报的电量、设置结果和测量结果并广播。
 * 帧格式同营养秤：8个字节，byte[0]=0xAC，byte[1]为设备类型，byte[2..5]为数据，byte[6]为命令，
 * byte[7]为 byte[2..6] 之和的低8位。
 * 测量结果(0xCE)：byte[2..3]为长度×10，byte[4]为部位(1起)；电量(0xA0)：byte[2]为百分比；
 * 设置(0xCC)：byte[2]=0xFE，byte[3]为 SET_UNIT/SET_POSITION，byte[4]发送时为单位或部位，回复时 0 为成功。
 */
public class RuleService extends BleProfileService {
    public static final String BATTERY_LEVEL = "zalvotia.net.cn.BATTERY_LEVEL";
    public static final String EXTRA_BATTERY_LEVEL = "zalvotia.net.cn.EXTRA_BATTERY_LEVEL";
    public static final String UNIT_STATE = "zalvotia.net.cn.UNIT_STATE";
    public static final String EXTRA_UNIT_STATE = "zalvotia.net.cn.EXTRA_UNIT_STATE";
    public static final String POSITION_STATE = "zalvotia.net.cn.POSITION_STATE";
    public static final String EXTRA_POSITION_STATE = "zalvotia.net.cn.EXTRA_POSITION_STATE";
    public static final String TEST_RESULT = "zalvotia.net.cn.TEST_RESULT";
    public static final String EXTRA_TEST_RESULT = "zalvotia.net.cn.EXTRA_TEST_RESULT";

    private static final byte FLAG = (byte) 0xAC;
    private static final byte DATA_FLAG = (byte) 0xFE;
    private static final byte RESULT = (byte) 0xCE;
    private static final byte BATTERY = (byte) 0xA0;
    private static final byte SETTING = (byte) 0xCC;
    private static final byte SET_UNIT = 0x06;
    private static final byte SET_POSITION = 0x07;

    /** 设备类型，取自尺子上报的帧，发命令时带上 */
    private byte mDeviceType;

    public class RuleBinder extends LocalBinder {
        public RuleService getService() {
            return RuleService.this;
        }

        /** 测量部位，1起，与 test_position 数组对应 */
        public void setTestPosition(byte position) {
            write(setting(SET_POSITION, position));
        }

        /** 单位，1起，与 device_unit 数组对应 */
        public void setUnit(byte unit) {
            write(setting(SET_UNIT, unit));
        }
    }

    @Override
    protected LocalBinder getBinder() {
        return new RuleBinder();
    }

    private byte[] setting(byte type, byte value) {
        byte[] cmd = {FLAG, mDeviceType, DATA_FLAG, type, value, 0, SETTING, 0};
        cmd[7] = sum(cmd);
        return cmd;
    }

    private static byte sum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i < 7; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    @Override
    protected void onData(byte[] data) {
        if (data == null || data.length != 8 || data[0] != FLAG || sum(data) != data[7]) {
            return;
        }
        mDeviceType = data[1];
        switch (data[6]) {
            case RESULT:
                RuleInfo info = new RuleInfo();
                info.setData((((data[2] & 0xff) << 8) | (data[3] & 0xff)) / 10f);
                info.setPosition(data[4]);
                sendBroadcast(new Intent(TEST_RESULT).putExtra(EXTRA_TEST_RESULT, info));
                break;
            case BATTERY:
                sendBroadcast(new Intent(BATTERY_LEVEL).putExtra(EXTRA_BATTERY_LEVEL, data[2] & 0xff));
                break;
            case SETTING:
                if (data[2] == DATA_FLAG && (data[3] == SET_UNIT || data[3] == SET_POSITION)) {
                    String state = data[4] == 0 ? "成功" : "失败";
                    if (data[3] == SET_UNIT) {
                        sendBroadcast(new Intent(UNIT_STATE).putExtra(EXTRA_UNIT_STATE, state));
                    } else {
                        sendBroadcast(new Intent(POSITION_STATE).putExtra(EXTRA_POSITION_STATE, state));
                    }
                }
                break;
            default:
                break;
        }
    }
}
