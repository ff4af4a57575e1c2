package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetTokenBean extends BaseParserBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
