package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MyRequestDetail extends BaseParserBean implements Serializable {

    private String user_agreement;

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
