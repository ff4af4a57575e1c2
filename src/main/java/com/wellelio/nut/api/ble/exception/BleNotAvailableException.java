package com.wellelio.nut.api.ble.exception;

/**
 * Indicate that ble is not available to use
 */
public class BleNotAvailableException extends RuntimeException {

    public BleNotAvailableException(final String message) {
        super(message);
    }
}
