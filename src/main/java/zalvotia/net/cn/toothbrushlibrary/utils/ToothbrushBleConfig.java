/*
 * Builds fixed 14-byte command frames for a BLE device and turns its notification packets into
 * typed results. initCmd and initPairCmd lay out each frame as 0xAC, product id, command, payload
 * length, payload, checksum and 0xFF. handleBleData first validates a packet with checkData and
 * then dispatches on the command byte to small parsers. Each parser puts at most one entry into a
 * SparseArray, keyed by the int result constants. Packets that fail validation are tried as
 * multi-packet history or work records. Those records are reassembled through the static fields
 * preByte and mByte, so packets must be fed in arrival order from one stream.
 */
package zalvotia.net.cn.toothbrushlibrary.utils;

import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;

import android.text.TextUtils;
import android.util.SparseArray;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;

public class ToothbrushBleConfig {

    private static final byte DEFAULT = 0x00;
    private static final byte END_FLAG = (byte) 0xFF;
    public static final byte START_FLAG = (byte) 0xAC;
    public static final byte PRODUCT_ID = (byte) 0x00;
    /**
     * Index of the command byte. Checksums add bytes from here up to, but not including, the
     * checksum byte.
     */
    private static final int SUM_START = 2;
    private static final byte HISTORY_FLAG = (byte) 0x12;
    private static final byte WORK_DATA_FLAG = (byte) 0x13;
    /**
     * Both this index and WORK_DATA_INDEX point at byte 3, the payload-length byte. initCmd also
     * uses HISTORY_INDEX to write that length for every command.
     */
    private static final int HISTORY_INDEX = 3;
    private static final int WORK_DATA_INDEX = 3;

    public static final byte QUERY_HISTORY = (byte) 0x01;
    // 从机断开连接
    private static final byte DEVICE_REQUEST_DISCONNECT = (byte) 0x0A;
    // 设置工作模式参数
    public static final byte SET_WORK_PARAM = (byte) 0x03;
    private static final byte SET_WORK_PARAM_RESULT = (byte) 0x04;
    // 工作状态查询
    public static final byte QUERY_WORK_STATE = (byte) 0x05;
    private static final byte WORK_STATE_RESULT = (byte) 0x06;
    // 电量及电池参数查询
    public static final byte QUERY_BATTERY_STATE = (byte) 0x07;
    private static final byte BATTERY_STATE_RESULT = (byte) 0x08;
    // 状态改变上报
    public static final byte CHANGE_WORK_STATE = (byte) 0x09;
    // APP  接收到断开标志
    public static final byte APP_RECEIVED_DISCONNECT = (byte) 0x0B;

    // 设备编号操作
    public static final byte OPERATE_DEVICE_SN = (byte) 0x0C;
    private static final byte OPERATE_DEVICE_SN_RESULT = (byte) 0x0D;
    // 时间校准操作
    public static final byte OPERATE_TIME = (byte) 0x0E;
    private static final byte OPERATE_TIME_RESULT = (byte) 0x0F;
    // 历史操作并读取
    public static final byte OPERATE_HISTORY = (byte) 0x10;
    private static final byte OPERATE_HISTORY_RESULT = (byte) 0x11;
    // 用户查询
    private static final byte USER_QUERY_RESULT = (byte) 0x16;


    /**
     * Keys of the SparseArray returned by handleBleData. Each call stores at most one of them.
     */
    public static final int SET_PARAM_STATE = 0x00;
    public static final int SET_TIME_STATE = 0x01;
    public static final int SET_SN_STATE = 0x02;
    public static final int WORK_STATE = 0x03;
    public static final int BATTERY_STATE = 0x04;
    public static final int REQUEST_DISCONNECT = 0x05;
    public static final int DEVICE_SN = 0x06;
    public static final int DEVICE_TIME = 0x07;
    public static final int HISTORY = 0x08;
    public static final int HISTORY_CANCEL = 0x09;
    public static final int HISTORY_DELETE = 0x0A;
    public static final int HISTORY_DATA = 0x0B;
    public static final int WORK_DATA = 0x0C;
    public static final int UNKNOWN_DATA = 0x0D;
    public static final int USER_AUTH = 0x0E;

    /**
     * 定制+预制（日常洁齿模式）
     */
    public static final byte CLEAN_MODE=(byte) 0x01;//模式1
    /**
     * 美白护理
     */
    public static final byte WHITE_MODE=(byte) 0x02;//模式2
    /**
     * 牙龈护理模式
     */
    public static final byte GUM_CARE_MODE=(byte) 0x03;//模式3
    /**
     * 低敏舒适
     */
    public static final byte SENSITIVE_MODE=(byte) 0x04;//模式4
    /**
     * 预制模式，按照5组预定频率及占空比开启震动
     */
    public static final byte PRESET_MODE = (byte) 0x05;
    /**
     * 自定义模式，按照自定义频率和占空比调整震动
     */
    public static final byte CUSTOM_MODE=(byte) 0x06;
    /**
     * Subcommand bytes for OPERATE_HISTORY. getOperateHistoryResult parses replies with b[4] of 2
     * and 3 as cancel and delete results.
     */
    public static final byte DELETE_HISTORY=(byte) 0x03;
    public static final byte CANCEL_HISTORY=(byte) 0x02;
    public static final byte DEVICE_ID = (byte) 0x0E;


    // 用户绑定请求
    public static final byte REQUEST_PAIR = (byte) 0x17;

    public static final byte UNKNOWN_COMMAND = (byte) 0xFF;

    /**
     * Upper bounds checked in setWorkStateByte: levels up to 8 and duration up to 25.
     */
    private static final byte MAX_LEVEL = 0x08;
    private static final byte MAX_DURATION = 0x19;

    /**
     * Reassembly state, static and so shared by every caller of this class. preByte holds the last
     * packet judged to start or continue a history or work record; mByte holds a first packet
     * waiting for its continuation.
     */
    private static byte[] preByte = null;
    private static byte index1 = (byte) 0xFF;
    private static byte index2 = (byte) 0xFF;
    private static byte[] mByte = null;

    private static final String TAG = "ToothbrushBleConfig";


    /**
     * 蓝牙命令初始化
     */
    public static byte[] initCmd(byte command, WorkState workState) {
        // Unused payload bytes stay 0, so the checksum at b[12] only depends on what the switch
        // writes.
        byte[] b = new byte[14];
        b[0] = START_FLAG;
        b[1] = PRODUCT_ID;
        b[2] = command;
        String str;
        // Commands not listed, such as QUERY_HISTORY, leave the length and payload at zero, so
        // only the header, checksum and end flag are set.
        switch (command) {
            // 设置工作模式
            case SET_WORK_PARAM:
                // Length 4 covers the mode plus three parameter bytes. With a null workState the
                // four bytes stay zero. Out-of-range values make setWorkStateByte throw, so no
                // frame is returned.
                b[HISTORY_INDEX] = 4;
                if (workState != null)
                    setWorkStateByte(workState, b);
                break;
            // 工作状态查询
            case QUERY_WORK_STATE:
                // 电量及电池参数查询
            case QUERY_BATTERY_STATE:
                // 状态改变上报
            case CHANGE_WORK_STATE:
                // APP 接收到断开标志
            case APP_RECEIVED_DISCONNECT:
                // These query-style commands all send a one-byte payload of 1. For example,
                // QUERY_WORK_STATE gives AC 00 05 01 01 00 … 00 07 FF, the checksum being 5+1+1.
                b[HISTORY_INDEX] = 1;
                b[4] = 1;
                break;

            // 历史操作
            case OPERATE_HISTORY:
                // b[4] takes whatever getOperateHistoryCmd returns; a null workState leaves it 0.
                b[HISTORY_INDEX] = 1;
                if (workState != null)
                    b[4] = workState.getOperateHistoryCmd();
                break;
            // 设备编号操作
            case OPERATE_DEVICE_SN:
                // With a serial number this is a write: length 5, subtype 1 in b[4], and four
                // serial bytes in b[5..8]. A null workState sends a one-byte read with subtype 0.
                // A workState whose serial is empty leaves the length at 0.
                if (workState != null) {
                    str = workState.getDeviceSN();
                    if (!TextUtils.isEmpty(str)) {
                        b[HISTORY_INDEX] = 5;
                        b[4] = 1;
                        setInfoBytes(b, getDeviceSN(str));
                    }

                } else
                    b[HISTORY_INDEX] = 1;
                break;
            // 时间校准操作
            case OPERATE_TIME:
                boolean isSetTime;
                // Same layout as the serial number: isSetTime true writes the current time with
                // subtype 1, a null workState sends a read with subtype 0, and isSetTime false
                // leaves the length at 0.
                if (workState != null) {
                    isSetTime = workState.isSetTime();
                    if (isSetTime) {
                        b[HISTORY_INDEX] = 5;
                        b[4] = 1;
                        // Seconds since the epoch fit in an int, unlike milliseconds. Replies
                        // carrying time are read back as seconds by getDeviceTime.
                        int currentTime = (int) (System.currentTimeMillis() / 1000);
                        setInfoBytes(b, ParseData.int2Bytes(currentTime));
                    }
                } else
                    b[HISTORY_INDEX] = 1;
                break;
        }
        // For a 14-byte frame SUM_END is 12, so the checksum covers the ten bytes b[2]..b[11].
        int SUM_END = b.length - 2;
        byte sum = getByteSum(b, SUM_START, SUM_END - SUM_START);
        b[SUM_END] = sum;
        b[b.length - 1] = END_FLAG;
        L.e(TAG, "initCmd: " + ParseData.arr2Str(b));
        return b;
    }

    /**
     * Builds a REQUEST_PAIR frame whose eight-byte payload is the long as returned by long2Bytes.
     * The bytes are copied in order, not reversed like the four-byte fields from setInfoBytes.
     * With eight bytes they fill b[4]..b[11], ending just before the checksum. Unlike initCmd,
     * this frame is not logged.
     */
    public static byte[] initPairCmd(long time) {
        byte[] b = new byte[14];
        b[0] = START_FLAG;
        b[1] = PRODUCT_ID;
        b[2] = REQUEST_PAIR;

        b[3] = 8;
        byte[] bytes = ParseData.long2Bytes(time);
        for (int i = 0; i < bytes.length; i++) {
            b[i + 4] = bytes[i];
        }
        int SUM_END = b.length - 2;
        byte sum = getByteSum(b, SUM_START, SUM_END - SUM_START);
        b[SUM_END] = sum;
        b[b.length - 1] = END_FLAG;
        return b;
    }


    /**
     * 设置工作状态
     *
     * @param workState 工作模式参数
     * @param b         待发送参数数组
     */
    private static void setWorkStateByte(WorkState workState, byte[] b) {
        // Payload layout: b[4] mode, b[5] preset id or frequency level, b[6] duty level, b[7]
        // duration. The checks compare signed bytes, so any value of 0x80 or more is negative and
        // fails every range.
        byte model = workState.getMode();
        byte presetId = workState.getPresetId();
        byte electricity = workState.getFreqLevel();
        byte electric = workState.getDutyLevel();
        byte time = workState.getDuration();
        switch (model) {
            // Preset mode only uses the preset id (1..5) and duration, leaving b[6] at 0. b[4] is
            // already written when a check throws, but the exception leaves initCmd, so the
            // partial frame is never returned.
            case PRESET_MODE:
                b[4] = model;
                if (presetId > 0x00 && presetId <= 0x05) {
                    b[5] = presetId;
                } else {
                    throw new UnsupportedOperationException("Unknown command, presetId must be 0x01~0x05");
                }
                if (time > 0x00 && time <= MAX_DURATION) {
                    b[7] = time;
                } else {
                    throw new UnsupportedOperationException("Unknown command, duration must be 0x01~0x19");
                }
                break;
            // Custom mode requires both levels to be at least 1.
            case CUSTOM_MODE:
                b[4] = model;
                if (electricity > 0x00 && electricity <= MAX_LEVEL) {
                    b[5] = electricity;
                } else {
                    throw new UnsupportedOperationException("Unknown command, Custom Mode frequency level must be 0x01~0x08");
                }
                if (electric > 0x00 && electric <= MAX_LEVEL) {
                    b[6] = electric;
                } else {
                    throw new UnsupportedOperationException("Unknown command, Custom Mode duty level must be 0x01~0x08");
                }
                if (time > 0x00 && time <= MAX_DURATION) {
                    b[7] = time;
                } else {
                    throw new UnsupportedOperationException("Unknown command, duration must be 0x01~0x19");
                }
                break;
            // Any other mode value, including 1 to 4 and unknown ones, also accepts level 0.
            default:
                b[4] = model;
                if (electricity >= 0x00 && electricity <= MAX_LEVEL) {
                    b[5] = electricity;
                } else {
                    throw new UnsupportedOperationException("Unknown command, frequency level must be 0x00~0x08");
                }
                if (electric >= 0x00 && electric <= MAX_LEVEL) {
                    b[6] = electric;
                } else {
                    throw new UnsupportedOperationException("Unknown command, duty level must be 0x00~0x08");
                }
                if (time > 0x00 && time <= MAX_DURATION) {
                    b[7] = time;
                } else {
                    throw new UnsupportedOperationException("Unknown command, duration must be 0x01~0x19");
                }
                break;
        }
    }

    /**
     * 倒序写入四字节数据（设备编号或时间）
     *
     * @param b     待发送的命令
     * @param bytes 写入的数据
     */
    private static void setInfoBytes(byte[] b, byte[] bytes) {
        // Example: bytes {0x12,0x34,0x56,0x78} become 78 56 34 12 in b[5..8].
        // getOperateDeviceSNResult and getDeviceTime reverse these four bytes back. bytes needs at
        // least four elements.
        b[5] = bytes[3];
        b[6] = bytes[2];
        b[7] = bytes[1];
        b[8] = bytes[0];
    }

    /**
     * 获取校验位
     */
    private static byte getByteSum(byte[] b, int start, int length) {
        byte result;
        // A packet without the 0xAC/0x00 header gets END_FLAG as its sum. checkData then accepts
        // it only if the stored checksum byte is also 0xFF.
        if (b[0] == START_FLAG && b[1] == PRODUCT_ID) {
            int value = 0;
            byte mask = (byte) 0x00;
            int end = start + length;
            for (int i = start; i < end; i++) {
                // Bytes are added as signed ints, and the mask below keeps only the low eight bits
                // because ~0 is all ones. For example, 0x80 and 0x90 add as -128 and -112 to -240,
                // whose low byte 0x10 equals that of unsigned 0x110.
                value += b[i];
            }
            mask = (byte) ((value) & ~mask);
            result = mask;
        } else {
            result = END_FLAG;
        }
        return result;
    }

    /**
     * Accepts only 14- or 20-byte packets that end in 0xFF and whose second-to-last byte equals
     * the sum computed over bytes 2 up to it. The two halves of the test below together come down
     * to that equality. Anything else goes to the multi-packet path of handleBleData.
     */
    private static boolean checkData(byte[] b) {
        boolean reuslt = true;
        if (b.length == 14 || b.length == 20) {
            byte lastByte = b[b.length - 1];
            if (lastByte == END_FLAG) {
                byte sumByte = getByteSum(b, SUM_START, b.length - 2 - SUM_START);
                L.e(TAG, "result = " + sumByte);
                L.e(TAG, "b[SUM_END] = " + b[b.length - 2]);
                if (sumByte == END_FLAG && b[b.length - 2] == END_FLAG || sumByte != END_FLAG && sumByte == b[b.length - 2]) {

                } else {
                    reuslt = false;
                }
            } else {
                reuslt = false;
            }
        } else {
            reuslt = false;
        }
        return reuslt;
    }

    /**
     * 用SparseArray包装一下
     */
    public static SparseArray<Object> handleBleData(byte[] b) {
        // The array holds the parsed object, a result byte boxed as Byte, or the packet text under
        // UNKNOWN_DATA. A lone first packet of a multi-packet record leaves it empty.
        SparseArray<Object> sparseArray = new SparseArray<>();
        if (checkData(b)) {
            switch (b[SUM_START]) {
                case SET_WORK_PARAM_RESULT:
                    // A reply whose length byte is not 1 yields -1 and is reported as unknown. A
                    // result byte of 0xFF also reads as -1 and lands there too.
                    if (getSetWorkParamResult(b) == -1)
                        sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                    else
                        sparseArray.put(SET_PARAM_STATE, getSetWorkParamResult(b));
                    break;
                case WORK_STATE_RESULT:
                    WorkState workState = getWorkStateResult(b);
                    if (workState != null)
                        sparseArray.put(WORK_STATE, workState);
                    else
                        sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                    break;
                case BATTERY_STATE_RESULT:
                    BatteryState batteryState = getBatteryStateResult(b);
                    if (batteryState != null)
                        sparseArray.put(BATTERY_STATE, getBatteryStateResult(b));
                    else
                        sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                    break;
                case DEVICE_REQUEST_DISCONNECT:
                    // The disconnect request carries no data, so the key itself is stored as its
                    // value, boxed as an Integer.
                    if (b[3] == 1 && b[4] == 1) {
                        sparseArray.put(REQUEST_DISCONNECT, REQUEST_DISCONNECT);
                    } else
                        sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));

                    break;
                case OPERATE_DEVICE_SN_RESULT:
                    getOperateDeviceSNResult(b, sparseArray);
                    break;
                case OPERATE_TIME_RESULT:
                    getOperateTimeResult(b, sparseArray);
                    break;
                case OPERATE_HISTORY_RESULT:
                    getOperateHistoryResult(b, sparseArray);
                    break;
                case USER_QUERY_RESULT:
                    // User query replies need a one-byte payload of 1, 2 or 3, which is stored as
                    // a Byte under USER_AUTH.
                    if (b[3] == 1) {
                        switch (b[4]) {
                            case 1:
                            case 2:
                            case 3:
                                sparseArray.put(USER_AUTH, b[4]);
                                break;
                            default:
                                sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                                break;
                        }
                    } else
                        sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                    break;
                default:
                    sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
                    break;
            }
        } else {
            // Packets failing checkData are tried as history first, then as work data. The order
            // matters because isHistoryData keeps preByte when it holds a work-data start, so
            // isWorkData can still match that start's continuation.
            if (isHistoryData(b)) {
                // getConcatBytes returns either this packet alone or the stored first packet
                // joined with it. The parsers skip anything of 20 bytes or fewer.
                byte[] bytes = getConcatBytes(b, HISTORY_INDEX);
                getHistoryData(bytes, sparseArray);
            } else if (isWorkData(b)) {
                byte[] bytes = getConcatBytes(b, WORK_DATA_INDEX);
                getWorkData(bytes, sparseArray);
            } else
                sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));

        }
        return sparseArray;

    }

    /**
     * Returns b[4] only when the payload length is 1, else -1.
     */
    private static byte getSetWorkParamResult(byte[] b) {
        byte result = -1;
        if (b[3] == 1) {
            result = b[4];
        }
        return result;
    }

    private static WorkState getWorkStateResult(byte[] b) {
        WorkState workState = null;
        // Needs length byte 7, with fields in b[4]..b[10]. In preset mode b[6] is the preset id
        // and b[7] is ignored; any other mode reads the two levels from b[6] and b[7].
        if (b[3] == 7) {
            workState = new WorkState();
            workState.setWorkState(b[4]);
            workState.setMode(b[5]);
            switch (b[5]) {
                case PRESET_MODE:
                    workState.setPresetId(b[6]);
                    break;
                default:
                    workState.setFreqLevel(b[6]);
                    workState.setDutyLevel(b[7]);
                    break;
            }
            workState.setDuration(b[8]);
            workState.setStrength(b[9]);
            workState.setWorkNode(b[10]);
        }
        return workState;

    }

    private static BatteryState getBatteryStateResult(byte[] b) {
        BatteryState batteryState = null;
        // Needs length byte 5. Fields are read from b[4] through b[11].
        if (b[3] == 5) {
            batteryState = new BatteryState();
            batteryState.setChargerState(b[4]);
            batteryState.setBatteryState(b[5]);
            batteryState.setPowerState(b[6]);
            // The two bytes at 7..8 are scaled by 1/1000, so a value of 3700 from getData becomes
            // 3.7.
            double battery = ParseData.getData(7, 8, b) / (double) 1000;
            batteryState.setBattery(battery);
            // & 0xff reads the byte unsigned before scaling: 0x96 is -106 as a byte but gives 150
            // * 10 = 1500.
            int maxElectricity = (b[9] & 0xff) * 10;
            batteryState.setMaxElectricity(maxElectricity);
            int capacity = ParseData.getData(10, 11, b);
            batteryState.setCapacity(capacity);
        }
        return batteryState;

    }

    private static void getOperateDeviceSNResult(byte[] b, SparseArray<Object> sparseArray) {
        // A read reply (length 5, subtype 0) carries the serial in b[5..8] in the reversed order
        // initCmd writes it. It is reversed back before toHexString. A write reply (length 2,
        // subtype 1) carries only a result byte in b[5].
        if (b[3] == 5 && b[4] == 0) {
            byte[] sn = Arrays.copyOfRange(b, 5, 9);
            sn = ParseData.reverse(sn, 0, sn.length - 1);
            sparseArray.put(DEVICE_SN, ParseData.toHexString(sn));
        } else if (b[3] == 2 && b[4] == 1) {
            sparseArray.put(SET_SN_STATE, b[5]);
        } else
            sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
    }

    private static void getOperateTimeResult(byte[] b, SparseArray<Object> sparseArray) {
        // Same layout as the serial number reply, but the four bytes are the device time in
        // seconds.
        if (b[3] == 5 && b[4] == 0) {
            String data = getDeviceTime(Arrays.copyOfRange(b, 5, 9));
            sparseArray.put(DEVICE_TIME, data);
        } else if (b[3] == 2 && b[4] == 1) {
            sparseArray.put(SET_TIME_STATE, b[5]);
        } else
            sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
    }

    private static String getDeviceTime(byte[] bytes) {
        String s;
        bytes = ParseData.reverse(bytes, 0, bytes.length - 1);
        // The cast to long comes before the multiplication. Any value above about 2,147,483
        // seconds would overflow an int once multiplied by 1000.
        s = ParseData.getTime((long) ParseData.bytes2Int(bytes) * 1000);
        return s;
    }

    private static void getOperateHistoryResult(byte[] b, SparseArray<Object> sparseArray) {
        // Length 3 with subtype 1 carries a two-byte value at b[5..6], stored as an int under
        // HISTORY. Subtypes 2 and 3 match CANCEL_HISTORY and DELETE_HISTORY and carry a one-byte
        // result.
        if (b[3] == 3 && b[4] == 1) {
            sparseArray.put(HISTORY, ParseData.getData(5, 6, b));
        } else if (b[3] == 2 && b[4] == 2) {
            sparseArray.put(HISTORY_CANCEL, b[5]);
        } else if (b[3] == 2 && b[4] == 3) {
            sparseArray.put(HISTORY_DELETE, b[5]);
        } else
            sparseArray.put(UNKNOWN_DATA, ParseData.arr2Str(b));
    }

    private static byte[] getDeviceSN(String deviceId) {
        // Invalid input fails with UnsupportedCharsetException, which propagates out of initCmd.
        if (!ParseData.isDeviceSN(deviceId))
            throw new UnsupportedCharsetException("The device id is error!");
        int len = deviceId.length();
        // Shorter ids are left-padded with zeros to eight characters, so 123 becomes 00000123;
        // longer ids pass unchanged. setInfoBytes then uses the first four bytes of the converted
        // result.
        if (len < 8) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < 8 - len; i++) {
                stringBuffer.append("0");
            }
            stringBuffer.append(deviceId);
            deviceId = stringBuffer.toString();
        }
        return ParseData.toByteArray(deviceId);
    }

    /**
     * 往期历史
     */
    private static boolean isHistoryData(byte[] b) {
        boolean result = true;
        // A packet longer than 14 bytes is accepted and remembered in preByte if it starts a
        // history record (AC 00 12) or begins with 0x01.
        if ((isHistoryStart(b) || b[0] == 0x01) && b.length > 14) {
            preByte = b;
        } else if (preByte != null) {
            // A short packet beginning with 0x01 is accepted only right after a history start
            // whose b[5] is 0, and it clears preByte.
            if (isHistoryStart(preByte) && preByte[5] == 0x00 && b[0] == 0x01) {
                preByte = null;
            } else {
                // A remembered work-data start is kept for isWorkData to match; anything else is
                // forgotten.
                if (!isWorkDataStart(preByte))
                    preByte = null;
                result = false;
            }
        } else {
            preByte = null;
            result = false;
        }
        return result;
    }

    /**
     * 第一包
     */
    private static boolean isHistoryStart(byte[] b) {
        return b[0] == START_FLAG && b[1] == PRODUCT_ID && b[SUM_START] == HISTORY_FLAG;
    }

    /**
     * 工作状态数据
     */
    private static boolean isWorkData(byte[] b) {
        boolean result = true;
        // Mirrors isHistoryData for work records. Starts are AC 00 13 and continuations begin with
        // 0x11. A short continuation needs the remembered start to have b[5] equal to 0x10. Any
        // other packet clears preByte.
        if ((isWorkDataStart(b) || b[0] == 0x11) && b.length > 14) {
            preByte = b;
        } else if (preByte != null) {
            if (isWorkDataStart(preByte) && preByte[5] == 0x10 && b[0] == 0x11) {
                preByte = null;
            } else {
                preByte = null;
                result = false;
            }
        } else {
            preByte = null;
            result = false;
        }

        return result;
    }

    /**
     * 第一包工作数据
     */
    private static boolean isWorkDataStart(byte[] b) {
        return b[0] == START_FLAG && b[1] == PRODUCT_ID && b[SUM_START] == WORK_DATA_FLAG;
    }

    private static void getHistoryData(byte[] b, SparseArray<Object> sparseArray) {
        // Offsets refer to the joined array: count at 4..5, mode at 7, preset id or levels at
        // 8..9, and duration at 10. Start time at 11..14 is read as reversed seconds, followed by
        // counters from 15 through 24.
        if (b.length > 20) {
            L.e(TAG, "getHistoryData: " + ParseData.arr2Str(b));
            int count = ParseData.getData(4, 5, b);
            WorkData workData = new WorkData();
            workData.setMode(b[7]);
            switch (b[7]) {
                case PRESET_MODE:
                    workData.setPresetId(b[8]);
                    break;
                default:
                    workData.setFreqLevel(b[8]);
                    workData.setDutyLevel(b[9]);
                    break;
            }
            workData.setDuration(b[10]);
            byte[] date = Arrays.copyOfRange(b, 11, 15);
            String dateStr = getDeviceTime(date);
            workData.setStartTime(dateStr);
            workData.setWorkTime(ParseData.getData(15, 16, b));
            workData.setOverPowerCount(ParseData.getData(b[17]));
            workData.setOverPowerTime(ParseData.getData(18, 19, b));
            workData.setLeftBrushTime(ParseData.getData(21, 22, b));
            workData.setRightBrushTime(ParseData.getData(23, 24, b));
            HistoryData historyData = new HistoryData(count, workData);
            sparseArray.put(HISTORY_DATA, historyData);
        }
    }

    /**
     * Work records have no count, and their fields sit earlier than in getHistoryData: mode at 5,
     * start time at 9..12. The last two counters come from 18..19 and 21..22.
     */
    private static void getWorkData(byte[] b, SparseArray<Object> sparseArray) {
        if (b.length > 20) {
            L.e(TAG, "getWorkData: " + ParseData.arr2Str(b));
            WorkData workData = new WorkData();
            workData.setMode(b[5]);
            switch (b[5]) {
                case PRESET_MODE:
                    workData.setPresetId(b[6]);
                    break;
                default:
                    workData.setFreqLevel(b[6]);
                    workData.setDutyLevel(b[7]);
                    break;
            }
            workData.setDuration(b[8]);
            byte[] date = Arrays.copyOfRange(b, 9, 13);
            String dateStr = getDeviceTime(date);
            workData.setStartTime(dateStr);
            workData.setWorkTime(ParseData.getData(13, 14, b));
            workData.setOverPowerCount(ParseData.getData(b[15]));
            workData.setOverPowerTime(ParseData.getData(16, 17, b));
            workData.setLeftBrushTime(ParseData.getData(18, 19, b));
            workData.setRightBrushTime(ParseData.getData(21, 22, b));
            sparseArray.put(WORK_DATA, workData);
        }
    }

    /**
     * Joins a continuation to the stored first packet when the continuation's first byte is one
     * more than the stored byte at index. For example, a start AC 00 13 10 … followed by 11 …
     * gives 0x11 - 0x10 = 1, so both are joined and the state is reset. A non-matching packet
     * starting with 0xAC replaces the stored one. Any other non-matching packet is returned alone,
     * and the stored packet is kept.
     */
    private static byte[] getConcatBytes(byte[] b, int index) {
        index1 = b[index];
        byte[] res = b;
        if (index2 == -1) {
            index2 = index1;
        }
        if (mByte != null) {
            if (b[0] - mByte[index] == 1) {
                res = ParseData.concat(mByte, b);
                resetParam();
            } else if (b[0] == START_FLAG) {
                mByte = b;
            }
        } else {
            mByte = b;
        }

        return res;
    }

    /**
     * Clears the join state so the next 0xAC packet starts a new record. preByte is handled
     * separately by isHistoryData and isWorkData.
     */
    private static void resetParam() {
        index1 = -1;
        index2 = -1;
        mByte = null;
    }


    /**
     * Returns null when bytes is shorter than end. Otherwise the first version byte, as two hex
     * digits, gives a high digit added to 2015 and a low digit written as a two-digit decimal. The
     * second byte is appended as a two-digit decimal, then _V and the third byte over ten, so a
     * third byte read as 12 gives _V1.2.
     */
    public static String getVersion(byte[] bytes, int start, int end) {
        String version = null;
        if (bytes.length >= end) {
            StringBuffer sBuffer = new StringBuffer();
            byte[] versionByte = ParseData.subBytes(bytes, start, end);
            String data = ParseData.addZero(ParseData.binaryToHex(versionByte[0]));
            int intData = Integer.parseInt(data.substring(0, 1), 16);
            sBuffer.append(String.valueOf(intData + 2015));
            intData = Integer.parseInt(data.substring(1, data.length()), 16);
            sBuffer.append(ParseData.addZero(String.valueOf(intData)));
            intData = ParseData.binaryToDecimal(versionByte[1]);
            sBuffer.append(ParseData.addZero(String.valueOf(intData)));
            sBuffer.append("_V");
            sBuffer.append((double) ParseData.getData(versionByte[2]) / 10);
            version = sBuffer.toString();
        }
        return version;
    }

}
