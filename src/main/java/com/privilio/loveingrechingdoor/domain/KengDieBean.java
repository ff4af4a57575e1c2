package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class KengDieBean extends BaseParserBean implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
