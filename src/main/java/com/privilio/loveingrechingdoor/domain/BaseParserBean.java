package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 服务器返回数据解析基类
 */
public class BaseParserBean implements Serializable {

    public String code;
    public String message;
    private String verification_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
