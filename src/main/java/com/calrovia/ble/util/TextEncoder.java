package com.calrovia.ble.util;

import java.util.Locale;

/**
 * 十六进制文本与字节的转换
 */
public class TextEncoder {

	protected TextEncoder() {
	}

	/** 字节转大写十六进制串，null 返回空串 */
	public static String toHexString(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masked to 0..255 so a negative byte prints as two digits, e.g. -1 as FF, not as a
			// sign-extended value.
			sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String bytesToHex(byte[] data) {
		return toHexString(data);
	}

	/** 写入设备的数据包内容为十六进制文本 */
	public static String bytesToText(byte[] data) {
		return toHexString(data);
	}

	/**
	 * IEEE-11073 32 位 FLOAT：1 字节有符号指数 + 3 字节有符号尾数（大端），
	 * 如 60.0 为 FF000258，1.75 为 FE0000AF
	 */
	public static String toHexString(float value) {
		int exponent = 0;
		double scaled = value;
		// Multiplies by 10 until the value is whole, at most four times, so any further decimals
		// are rounded away. Example: 1.75 becomes 17.5, then 175, giving exponent -2 and mantissa
		// 175.
		while (exponent > -4 && Math.abs(scaled - Math.rint(scaled)) > 1e-4) {
			scaled *= 10;
			exponent--;
		}
		// Only the low byte of the exponent and the low 24 bits of the mantissa are written, so
		// negatives come out in two's complement, e.g. exponent -2 as FE.
		int mantissa = (int) Math.rint(scaled);
		return padLeft(Integer.toHexString(exponent & 0xff), 2).toUpperCase(Locale.ENGLISH)
				+ padLeft(Integer.toHexString(mantissa & 0xffffff), 6).toUpperCase(Locale.ENGLISH);
	}

	public static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		return hexToBytes(hex.toCharArray());
	}

	/** 十六进制字符转字节，空格忽略，奇数长度时末位补 0 */
	public static byte[] hexToBytes(char[] hex) {
		if (hex == null) {
			return null;
		}
		StringBuilder digits = new StringBuilder();
		for (char c : hex) {
			if (c != ' ') {
				digits.append(c);
			}
		}
		// Example: "ABC" becomes "ABC0" and gives the bytes AB C0.
		if (digits.length() % 2 != 0) {
			digits.append('0');
		}
		// Empty or all-space input gives an empty array, not null.
		byte[] out = new byte[digits.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Only spaces are dropped; any other non-hex character makes parseInt throw
			// NumberFormatException.
			out[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}

	public static byte[] encode(char[] hex) {
		return hexToBytes(hex);
	}

	public static byte[] decode(String hex) {
		return hexToBytes(hex);
	}

	public static byte[] decodeHex(String hex) {
		return hexToBytes(hex);
	}

	/** 十六进制串转字节 */
	public static byte[] toBytes(String hex) {
		return hexToBytes(hex);
	}

	/** 大端 2 字节 */
	public static byte[] toBytes(short value) {
		// Each cast keeps the low 8 bits, e.g. 0x1234 gives 12 34.
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	/** 大端 4 字节 */
	public static byte[] toBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	/** 大端无符号整数，最多取 4 字节 */
	public static int toInt(byte[] data) {
		int value = 0;
		if (data != null) {
			// Bytes past the fourth are ignored. With four bytes and the top bit set the result is
			// negative, e.g. FF FF FF FF gives -1.
			for (int i = 0; i < data.length && i < 4; i++) {
				value = (value << 8) | (data[i] & 0xff);
			}
		}
		return value;
	}

	public static int toIntValue(byte[] data) {
		return toInt(data);
	}

	public static int encodeByte(byte b) {
		return b & 0xff;
	}

	/** 校验和：各字节之和的低 8 位，null 为 0 */
	public static int checkSum(byte[] data) {
		int sum = 0;
		if (data != null) {
			for (byte b : data) {
				sum += b & 0xff;
			}
		}
		// Example: FF 02 sums to 0x101 and gives 0x01.
		return sum & 0xff;
	}

	/** 左侧补 0 到 len 位，超长时保留末 len 位 */
	public static String padLeft(String content, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = content.length(); i < len; i++) {
			sb.append('0');
		}
		sb.append(content);
		// Example: padLeft("ABC", 2) gives "BC". A null content throws.
		return sb.length() > len ? sb.substring(sb.length() - len) : sb.toString();
	}

	public static String formatHex(String content, int len) {
		return padLeft(content, len);
	}

	public static String padHex(String content, int len) {
		return padLeft(content, len);
	}

	/** 右侧补 0 到 len 位 */
	public static String padRight(String content, int len) {
		StringBuilder sb = new StringBuilder(content);
		while (sb.length() < len) {
			sb.append('0');
		}
		return sb.toString();
	}

	/** 最多取前 len 个字符 */
	public static String limitLength(String content, int len) {
		if (content == null) {
			return "";
		}
		return content.length() > len ? content.substring(0, len) : content;
	}

	/** 自 begin 起的剩余部分 */
	public static String subString(String content, int begin) {
		if (content == null || content.length() <= begin) {
			return "";
		}
		return content.substring(begin);
	}

	/** 日志用：以空格分隔的十六进制 */
	public static String toLogString(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String describe(byte[] data) {
		return toLogString(data);
	}

	public static String toByteString(byte[] data) {
		return toLogString(data);
	}

	/** A2/A3 配对：密码（十六进制 4 字节）与设备随机数逐字节异或 */
	public static byte[] computeResult(String password, byte[] random) {
		// The password is read as hex, so it needs at least 8 hex digits. Only the first 4 bytes
		// of key and random are used. Non-hex text throws instead of returning null.
		byte[] key = hexToBytes(password);
		if (key == null || random == null || key.length < 4 || random.length < 4) {
			return null;
		}
		byte[] result = new byte[4];
		for (int i = 0; i < 4; i++) {
			result[i] = (byte) (key[i] ^ random[i]);
		}
		return result;
	}
}
