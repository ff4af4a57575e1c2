package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class DefaultAddressBean extends BaseParserBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
