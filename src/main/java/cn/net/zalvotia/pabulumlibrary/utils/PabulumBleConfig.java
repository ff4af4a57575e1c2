/*
 * Builds and parses the fixed eight-byte frames exchanged with a weighing device over Bluetooth,
 * plus an authentication handshake. Outgoing frames start with FLAG and the stored device type,
 * carry a payload in bytes 2–5 and a command kind in byte 6, and end with a checksum in byte 7
 * from getByteSum. handleBLEData checks incoming frames with that same checksum and sorts what
 * they hold into a SparseArray keyed by ResultType. One shared instance holds the device type, the
 * current unit and the expected authentication answer, so call order matters. Call setDeviceType
 * before building commands and initAuthBytes before the device's authentication reply arrives;
 * unit changes then shape how later weight frames are formatted.
 */
package cn.net.zalvotia.pabulumlibrary.utils;

import zalvotia.net.cn.aicareutils.ZalvotiaUtils;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import cn.net.zalvotia.pabulumlibrary.entity.FoodData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * <p>Note  设备蓝牙指令</p>
 * 将byte指令和byte数组转化为可传递的指令，处理返回的byte数组，转化为data类
 */

public class PabulumBleConfig {

    /**
     * Lazily created singleton; every caller shares the device type, unit and auth state below.
     */
    private static PabulumBleConfig instance = null;
    /**
     * Expected authentication answer, set by initAuthBytes and compared in handleBLEData when a
     * reply starts with ZalvotiaUtils.ZALVOTIA_FLAG.
     */
    private byte[] encryptBytes;
    /**
     * Written into byte[1] of every outgoing frame; getByteSum only computes a real checksum for
     * TYPE_04 or TYPE_05, otherwise byte[7] becomes 0xFF.
     */
    private byte deviceType = TYPE_04;
    /**
     * Unit used to format weights; changed by SET_UNIT commands, by unit replies and by the unit
     * bits of every type 05 weight frame.
     */
    private byte unitType = UNIT_G;

    private PabulumBleConfig() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PabulumBleConfig getInstance() {
        if (instance == null) {
            instance = new PabulumBleConfig();
        }
        return instance;
    }

    /**
     * 去皮指令
     */
    public static final byte NET_WEIGHT = 0x14;

    /**
     * 校验和范围 [SUM_START, SUM_END)，校验和放在 byte[7]
     */
    private static final int SUM_START = 2;
    private static final int SUM_END = 7;

    /**
     * Keys of the SparseArray returned by handleBLEData; a single frame can yield several keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
        /**
         * first : {@link FoodData}
         */
        int FOOD_DATA = 0;
        /**
         * 基础单位
         */
        int UNIT_TYPE = 1;
        /**
         * 版本号
         */
        int BLE_VERSION = 2;
        /**
         * auth - 是否登录认证 boolean是否认证
         */
        int IS_AUTH = 3;
    }

    /**
     * Command kinds meant for byte[6] of initSetCMD; they are negative as Java bytes but survive
     * the int round trip through byteValue unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdType {
        byte SET_ALL_CAL = (byte) 0xB2;
        byte SET_ALL_CAR = (byte) 0xB5;
        byte SET_ALL_CHO = (byte) 0xB7;
        byte SET_ALL_FAT = (byte) 0xB3;
        byte SET_ALL_FIB = (byte) 0xB6;
        byte SET_ALL_PRO = (byte) 0xB4;
        byte SET_ALL_SOD = (byte) 0xB8;
        byte SET_ALL_SUG = (byte) 0xB9;
        byte SET_CAL = (byte) 0xB1;
        byte SET_CAR = (byte) 0xBC;
        byte SET_CHO = (byte) 0xBE;
        byte SET_FAT = (byte) 0xBA;
        byte SET_FIB = (byte) 0xBD;
        byte SET_PRO = (byte) 0xBB;
        byte SET_SOD = (byte) 0xBF;
        byte SET_SUG = (byte) 0xE0;
    }

    /**
     * ------------------------------------------------------------------------------------------
     * 指令
     * ------------------------------------------------------------------------------------------
     */
    /**
     * 获取版本号
     */
    public static final byte GET_VERSION = (byte) 0xF7;

    /**
     * 修改单位
     */
    public static final byte SET_UNIT = 0x06;

    /**
     * bytes协议单位
     */
    public static final byte UNIT_G = (byte) 0x00;

    /**
     * Unit codes as sent in byte[4] of SET_UNIT and held in unitType; type 05 frames also carry
     * them in bits 2–4 of byte[5].
     */
    public static final byte UNIT_ML = (byte) 0x01;
    public static final byte UNIT_LB = (byte) 0x02;
    public static final byte UNIT_OZ = (byte) 0x03;

    /**
     * Accepted values of byte[1]; they choose which parser handleBLEData uses for weight frames.
     */
    public static final byte TYPE_04 = (byte) 0x04;
    public static final byte TYPE_05 = (byte) 0x05;

    /**
     * --------------------------------------------------------------------------------------
     * 返回的bytes数据
     * --------------------------------------------------------------------------------------
     */
    /**
     * 以AC开头，说明是通讯的数据，byte[1]表示设备类型
     */
    public static final byte FLAG = (byte) 0xAC;
    /**
     * 返回的标记
     */
    private static final byte DATA_FLAG = (byte) 0xFE;
    /**
     * 切换单位的返回值为FE时，不是单位
     */
    private static final byte CHANGE_UNIT_SUCCESS = (byte) 0xFE;
    /**
     * 瞬态数据
     */
    private static final byte STA_DATA = (byte) 0xCA;
    /**
     * 稳态数据
     */
    private static final byte CHANGE_DATA = (byte) 0xCE;

    /**
     * 设置
     */
    private static final byte SETTING = (byte) 0xCC;

    /**
     * 关机
     */
    private static final byte POWER_OFF = (byte) 0xB0;

    /**
     * Separator placed between the date-like part and the version number in getVersion's result.
     */
    private static final String VERSION_SPILT = "_";

    /**
     * ------------------------------------------------------------------------------------------
     * 设置蓝牙指令
     * ------------------------------------------------------------------------------------------
     */

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public void setUnitType(byte unitType) {
        this.unitType = unitType;
    }

    /**
     * Builds a SETTING frame for GET_VERSION, SET_UNIT or NET_WEIGHT; the unitType argument is
     * used only for SET_UNIT, and any other type leaves bytes 2–5 zero.
     */
    public byte[] initByteArray(byte type, byte unitType) {
        byte[] myByte = new byte[8];
        myByte[0] = FLAG;
        myByte[1] = deviceType;
        switch (type) {
            case GET_VERSION:
                myByte[2] = GET_VERSION;
                break;
            case SET_UNIT:
                myByte[2] = DATA_FLAG;
                myByte[3] = SET_UNIT;
                myByte[4] = unitType;
                // Stores the new unit as soon as the command is built, before the device confirms
                // it, so weights that follow are formatted in it.
                setUnitType(unitType);
                break;
            case NET_WEIGHT:
                myByte[2] = DATA_FLAG;
                myByte[3] = 0x14;
                myByte[4] = 0x01;
                break;
            default:
                break;
        }
        myByte[6] = SETTING;
        // Example for SET_UNIT with UNIT_LB: bytes 2–6 are FE 06 02 00 CC, which sum to 466; 466 &
        // 0xFF = 210, so byte[7] is 0xD2.
        myByte[7] = getByteSum(myByte, SUM_START, SUM_END);
        L.i(PabulumBleConfig.class, ParseData.arr2Str(myByte));
        return myByte;
    }

    /**
     * Power-off frame: only DATA_FLAG in byte[2] and POWER_OFF in byte[6]; bytes 3–5 stay zero.
     */
    public byte[] initPowerOffCMD() {
        byte[] myByte = new byte[8];
        myByte[0] = FLAG;
        myByte[1] = deviceType;
        myByte[2] = DATA_FLAG;
        myByte[6] = POWER_OFF;
        myByte[7] = getByteSum(myByte, SUM_START, SUM_END);
        return myByte;
    }

    /**
     * Generic setter: packs data into bytes 2–5 and puts the low eight bits of type in byte[6],
     * such as a CmdType value.
     */
    public byte[] initSetCMD(long data, int type) {
        byte[] myByte = new byte[8];
        myByte[0] = FLAG;
        myByte[1] = deviceType;
        // int2Bytes yields four bytes here, which are copied in the order returned.
        byte[] dataBytes = ParseData.int2Bytes(data, 4);
        for (int i = 0; i < dataBytes.length; i++) {
            myByte[i + 2] = dataBytes[i];
        }
        myByte[6] = Integer.valueOf(type).byteValue();
        myByte[7] = getByteSum(myByte, SUM_START, SUM_END);
        return myByte;
    }

    /**
     * set weigh
     *
     * @param weight
     * @return
     */
    public byte[] initSetWeighCMD(int weight) {
        // Magnitudes above 65535 cannot fit the two payload bytes, so they are rejected before any
        // frame is built.
        if (Math.abs(weight) > 65535) {
            throw new UnsupportedOperationException("-65535 < weight < 65535");
        }
        byte[] myByte = new byte[8];
        myByte[0] = FLAG;
        myByte[1] = deviceType;
        // Only the magnitude is encoded; the two bytes from int2Bytes go into bytes 2 and 3 in
        // reverse order.
        byte[] weightBytes = ParseData.int2Bytes(Math.abs(weight), 2);
        myByte[2] = weightBytes[1];
        myByte[3] = weightBytes[0];
        // The sign travels separately as the lowest bit of byte[5], the same bit the type 04 and
        // 05 parsers read.
        if (weight < 0) {
            myByte[5] = ParseData.bitToByte("00000001");
        }
        myByte[6] = STA_DATA;
        myByte[7] = getByteSum(myByte, SUM_START, SUM_END);
        return myByte;
    }

    /**
     * ------------------------------------------------------------------------------------------
     * 返回蓝牙数据
     * ------------------------------------------------------------------------------------------
     */

    /**
     * 获取校验和，不是AC开头或设备类型不对时返回-1
     *
     * @param myBytes
     * @param start   起始下标（包含）
     * @param end     结束下标（不包含）
     * @return
     */
    public byte getByteSum(byte[] myBytes, int start, int end) {
        // -1 (0xFF) signals a frame whose header is not FLAG plus a known device type; callers
        // treat it as a possible checksum value too.
        byte sum = -1;
        if (myBytes[0] == FLAG && (myBytes[1] == TYPE_04 || myBytes[1] == TYPE_05)) {
            int countSum = 0;
            for (int i = start; i < end; i++) {
                countSum = countSum + myBytes[i];
            }
            // The signed byte sum masked with 0xFF equals the unsigned sum modulo 256, e.g. 466
            // gives 210.
            sum = (byte) (countSum & 0xFF);
        }
        return sum;
    }

    /**
     * 校验数据是否正确
     *
     * @param myBytes
     * @return
     */
    private boolean checkData(byte[] myBytes) {
        if (myBytes.length != 8) {
            return false;
        }
        byte sum = getByteSum(myBytes, SUM_START, SUM_END);
        // A header failure and a real checksum of 0xFF both produce -1, so any eight-byte frame
        // whose byte[7] is 0xFF passes the second clause.
        return (sum != -1 && sum == myBytes[7]) || (sum == -1 && myBytes[7] == -1);
    }

    /**
     * @param bytes
     * @return 返回可用数据集合
     */
    public SparseArray handleBLEData(byte[] bytes) {
        // An empty array is returned when nothing in the frame is recognised.
        SparseArray sparseArray = new SparseArray<>();
        if (checkData(bytes)) {
            // Version replies are identified by byte[2] alone and skip the weight parsing below.
            if (bytes[2] == GET_VERSION) {
                sparseArray.put(ResultType.BLE_VERSION, getVersion(bytes));
            } else {
                if (bytes[6] == SETTING) {
                    if (bytes[2] == DATA_FLAG) {
                        switch (bytes[3]) {
                            case SET_UNIT:
                                switch (bytes[4]) {
                                    // A 0xFE echo only acknowledges the change and carries no
                                    // unit, so nothing is stored or reported.
                                    case CHANGE_UNIT_SUCCESS:
                                        break;
                                    case UNIT_G:
                                    case UNIT_LB:
                                    case UNIT_OZ:
                                    default:
                                        // Any other byte[4] is taken as the device's current unit
                                        // and overrides unitType.
                                        setUnitType(bytes[4]);
                                        sparseArray.put(ResultType.UNIT_TYPE, bytes[4]);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Runs even after a SETTING frame, but only STA_DATA or CHANGE_DATA in byte[6]
                // produce FOOD_DATA, so a frame gives either settings or weight.
                switch (bytes[1]) {
                    case TYPE_04:
                        switch (bytes[6]) {
                            case STA_DATA://瞬态
                            case CHANGE_DATA: //稳态
                                sparseArray.put(ResultType.FOOD_DATA, getDataFromType04(bytes));
                                break;
                            default:
                                break;
                        }
                        break;
                    case TYPE_05:
                        switch (bytes[6]) {
                            case STA_DATA:
                            case CHANGE_DATA:
                                sparseArray.put(ResultType.FOOD_DATA, getDataFromType05(bytes));
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        } else {
            // Frames failing checkData are checked against the auth prefix; Arrays.copyOf pads
            // short frames with zeros so the comparison needs no length check.
            if (Arrays.equals(Arrays.copyOf(bytes, ZalvotiaUtils.ZALVOTIA_FLAG.length), ZalvotiaUtils.ZALVOTIA_FLAG)) {
                // encryptBytes comes from the latest initAuthBytes call, so that call must precede
                // this reply.
                sparseArray.put(ResultType.IS_AUTH, compareBytes(bytes, encryptBytes));
            }
        }
        return sparseArray;
    }

    /**
     * 解析类型04设备的数据
     *
     * @param myBytes
     * @return
     */
    private FoodData getDataFromType04(byte[] myBytes) {
        FoodData foodData = new FoodData();
        // Type 04 frames carry tenths in bytes 2–3, so a raw 1234 becomes 123.4.
        double weight = ParseData.getData(2, 3, myBytes) / 10.0;
        String bitsForm = ParseData.byteToBit(myBytes[5]);
        // The last character of the bit string is the lowest bit of byte[5], the sign flag: 1
        // means negative.
        int wType = Integer.parseInt(bitsForm.substring(bitsForm.length() - 1, bitsForm.length()));
        // Type 04 frames carry no unit, so the last unit set by a command or a unit reply decides
        // the formatting.
        foodData.setUnit(unitType);
        switch (unitType) {
            case UNIT_G:
            case UNIT_ML:
                foodData.setData(String.valueOf(ParseData.keepDecimal(weight, 2)));
                break;
            case UNIT_OZ:
                foodData.setData(String.valueOf(ParseData.g2oz(weight, 2)));
                break;
            case UNIT_LB:
                foodData.setData(ParseData.g2lb(weight, 2));
                break;
            default:
                break;
        }
        // The display string gets a leading minus and the numeric weight is negated; the weight
        // stays the unscaled device value while only the string is converted to oz or lb.
        if (wType == 1) {
            foodData.setData(getWeight(foodData));
            weight = 0 - weight;
        }
        foodData.setWeight(weight);
        foodData.setDeviceType(TYPE_04);
        return foodData;
    }

    /**
     * 解析类型05设备的数据
     *
     * @param myBytes
     * @return
     */
    private FoodData getDataFromType05(byte[] myBytes) {
        FoodData foodData = new FoodData();
        // Type 05 frames carry a three-byte magnitude in bytes 2–4 with no fixed scaling; byte[5]
        // supplies the decimal places.
        double weight = ParseData.getData(2, 3, 4, myBytes);
        String bitsForm = ParseData.byteToBit(myBytes[5]);
        int wType = Integer.parseInt(bitsForm.substring(bitsForm.length() - 1, bitsForm.length()));//最后一位是重量符号，0正，1负
        // Bits 1–3 of the bit string hold the unit, bits 4–6 the decimal count and bit 7 the sign.
        byte unit = ParseData.bitToByte(bitsForm.substring(1, 4));//第2~4为，单位；
        // Must precede parseWeight, which formats according to unitType; it also changes the
        // shared unit for later type 04 frames.
        setUnitType(unit);
        byte radix = ParseData.bitToByte(bitsForm.substring(4, 7));//5~7位，基数；
        // Divides by 10 to the power radix and keeps that many decimals, e.g. raw 12345 with radix
        // 2 gives 123.45.
        switch (radix) {
            case 0:
                parseWeight(foodData, weight, 0);
                break;
            case 1:
                parseWeight(foodData, weight / 10, 1);
                break;
            case 2:
                parseWeight(foodData, weight / 100, 2);
                break;
            case 3:
                parseWeight(foodData, weight / 1000, 3);
                break;
            case 4:
                parseWeight(foodData, weight / 10000, 4);
                break;
            case 5:
                parseWeight(foodData, weight / 100000, 5);
                break;
            case 6:
                parseWeight(foodData, weight / 1000000, 6);
                break;
            case 7:
                parseWeight(foodData, weight / 10000000, 7);
                break;
            default:
                break;
        }
        // Reads the weight back from foodData because parseWeight may have converted it, then
        // negates it and prefixes the string.
        if (wType == 1) {
            weight = 0 - foodData.getWeight();
            foodData.setData(getWeight(foodData));
            foodData.setWeight(weight);
        }
        foodData.setUnit(unitType);
        foodData.setDeviceType(TYPE_05);
        return foodData;
    }

    /**
     * @param pabulumData 数据
     * @param weight      重量
     * @param radix       基数，小数位
     */
    private void parseWeight(FoodData pabulumData, double weight, int radix) {
        // For g and ml the value is kept as is; for oz and lb the device value is treated as
        // ounces, the display string shows oz or lb, and the numeric weight goes through oz2g.
        // Other unit codes leave foodData unset.
        switch (unitType) {
            case UNIT_G:
            case UNIT_ML:
                pabulumData.setData(ParseData.keepDecimal(weight, radix));     //处理精度...
                pabulumData.setWeight(weight);
                break;
            case UNIT_OZ:
                pabulumData.setData(ParseData.keepDecimal(weight, radix));
                pabulumData.setWeight(Double.parseDouble(ParseData.oz2g(weight, radix)));
                break;
            case UNIT_LB:
                pabulumData.setData(ParseData.oz2lb(String.valueOf(weight), radix));
                pabulumData.setWeight(Double.parseDouble(ParseData.oz2g(weight, radix)));
                break;
        }
    }

    /**
     * 当数据为负时，前面加负号
     *
     * @param getData
     * @return
     */
    @NonNull
    private String getWeight(FoodData getData) {
        // Prefixes the already formatted string, so it must run after setData has stored the
        // positive text.
        return "-" + getData.getData();
    }

    /**
     * 获取版本信息
     *
     * @param bytes
     * @return
     */
    private String getVersion(byte[] bytes) {
        // The hex digits of byte[3] give a date-like prefix: the first digit plus a fixed year
        // offset, then the remaining digits as a zero-padded month.
        String year_origin = ParseData.binaryToHex(bytes[3]).replace("0x", "");
        String year = String.valueOf(Integer.parseInt(year_origin.substring(0, 1), 16) + 2015);
        String month = ParseData.addZero(String.valueOf(Integer.parseInt(year_origin.substring(1, year_origin.length()), 16)));
        String day = ParseData.addZero(String.valueOf(ParseData.binaryToDecimal(bytes[4])));
        // byte[5] counts tenths, so 12 becomes "1.2" after the separator.
        String version = String.valueOf(ParseData.keepDecimal(ParseData.binaryToDecimal(bytes[5]) / 10f, 1));
        return year + month + day + VERSION_SPILT + version;
    }

    /**
     * ------------------------------------------------------------------------------------------
     * 认证
     * ------------------------------------------------------------------------------------------
     */

    /**
     * 初始化认证随机值
     */
    public byte[] initAuthBytes() {
        // The device gets the whole random array, while the expected answer is built only from
        // bytes 2 onward, and is replaced on every call.
        byte[] authBytes = ZalvotiaUtils.initRandomByteArr();
        encryptBytes = encrypt(Arrays.copyOfRange(authBytes, 2, authBytes.length));
        return authBytes;
    }

    /**
     * Delegates the version check to ZalvotiaUtils.
     */
    public boolean isVersionOK(String version) {
        return ZalvotiaUtils.isVersionOk(version);
    }

    /**
     * 比较蓝牙
     *
     * @param address
     * @return
     */
    public boolean compareAddress(String address) {
        // Delegates the address check to ZalvotiaUtils.
        return ZalvotiaUtils.compareAddress(address);
    }

    private byte[] encrypt(byte[] bytes) {
        return ZalvotiaUtils.encrypt(bytes);
    }

    /**
     * 比较是否一致
     *
     * @param bytes
     * @param encryptBytes
     * @return
     */
    private boolean compareBytes(byte[] bytes, byte[] encryptBytes) {
        // Compares the incoming frame, prefix included, with the stored answer via ZalvotiaUtils.
        return ZalvotiaUtils.compareBytes(bytes, encryptBytes);
    }
}
