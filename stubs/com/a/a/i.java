package com.a.a;

import com.google.protobuf.ByteString;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the obfuscated protobuf-lite ByteString ({@code com.a.a.i}) that the WeChat
 * packet encoder uses; it hands on to com.google.protobuf.ByteString.
 */
public final class i {
	private final ByteString value;

	private i(ByteString value) {
		this.value = value;
	}

	/** ByteString.copyFromUtf8 */
	public static i a(String text) {
		return new i(ByteString.copyFromUtf8(text));
	}

	/** ByteString.copyFrom(String, charsetName) */
	public static i a(String text, String charsetName) throws UnsupportedEncodingException {
		return new i(ByteString.copyFrom(text, charsetName));
	}

	/** ByteString.copyFrom(byte[]) */
	public static i a(byte[] bytes) {
		return new i(ByteString.copyFrom(bytes));
	}

	/** ByteString.toByteArray */
	public byte[] e() {
		return value.toByteArray();
	}

	/** ByteString.toStringUtf8 */
	public String f() {
		return value.toStringUtf8();
	}
}
