package com.a.a;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the obfuscated protobuf-lite InvalidProtocolBufferException ({@code com.a.a.fb}).
 */
public class fb extends InvalidProtocolBufferException {
	private static final long serialVersionUID = 1L;

	public fb(InvalidProtocolBufferException cause) {
		super(cause.getMessage());
		initCause(cause);
	}
}
