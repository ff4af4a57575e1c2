/*
 * Stand-in for Baidu OCR's AccessToken (com.baidu.ocr.sdk.model): the token that the OCR service
 * grants. No OCR service can be reached here, so none is ever granted.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
