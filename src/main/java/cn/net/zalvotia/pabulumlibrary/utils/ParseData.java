package cn.net.zalvotia.pabulumlibrary.utils;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 营养秤的解析工具：通用的沿用牙刷库的ParseData，这里加上三字节数值和重量单位换算
 */
public class ParseData extends zalvotia.net.cn.toothbrushlibrary.utils.ParseData {
    private static final double G_PER_OZ = 28.349523125;
    private static final double OZ_PER_LB = 16;

    /**
     * 三字节无符号数，高位在前
     */
    public static double getData(int index1, int index2, int index3, byte[] bytes) {
        return ((bytes[index1] & 0xFF) << 16) + ((bytes[index2] & 0xFF) << 8) + (bytes[index3] & 0xFF);
    }

    /**
     * 低位在前的length个字节
     */
    public static byte[] int2Bytes(long num, int length) {
        byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(num).array();
        byte[] result = new byte[length];
        System.arraycopy(bytes, 0, result, 0, length);
        return result;
    }

    /**
     * "00000001"这样的二进制字符串转为byte
     */
    public static byte bitToByte(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    /**
     * 四舍五入保留decimal位小数
     */
    public static String keepDecimal(double value, int decimal) {
        return BigDecimal.valueOf(value).setScale(decimal, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String g2oz(double g, int decimal) {
        return keepDecimal(g / G_PER_OZ, decimal);
    }

    public static String g2lb(double g, int decimal) {
        return keepDecimal(g / G_PER_OZ / OZ_PER_LB, decimal);
    }

    public static String oz2g(double oz, int decimal) {
        return keepDecimal(oz * G_PER_OZ, decimal);
    }

    public static String oz2lb(String oz, int decimal) {
        return keepDecimal(Double.parseDouble(oz) / OZ_PER_LB, decimal);
    }
}
