package com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证人像面的识别结果（"名称=值, 名称=值" 的文字）
 */
public class People implements Serializable {
    private final String data;

    public People(String data) {
        this.data = data;
    }

    public String getName() {
        return get("name");
    }

    public String getGender() {
        return get("gender");
    }

    public String getBirthday() {
        return get("birthday");
    }

    public String getAddress() {
        return get("address");
    }

    public String getEthnic() {
        return get("ethnic");
    }

    public String getIdNumber() {
        return get("idNumber");
    }

    /** 名称后面的值（到逗号或 } 为止），没有这一项时为 "" */
    private String get(String key) {
        Matcher matcher = Pattern.compile("\\b" + key + "=([^,}]*)").matcher(data);
        return matcher.find() ? matcher.group(1).trim() : "";
    }
}
