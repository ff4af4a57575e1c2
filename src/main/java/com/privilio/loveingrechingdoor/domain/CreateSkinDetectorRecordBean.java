package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class CreateSkinDetectorRecordBean extends BaseParserBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
