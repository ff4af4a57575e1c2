package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class TongBuBean extends BaseParserBean implements Serializable {

    private String field;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
