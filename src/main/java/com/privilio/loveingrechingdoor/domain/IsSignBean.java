package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class IsSignBean extends BaseParserBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
