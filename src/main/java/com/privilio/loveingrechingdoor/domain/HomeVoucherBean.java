package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class HomeVoucherBean extends BaseParserBean implements Serializable {

    private String code_link;
    private String count;
    private String name;

    public String getCode_link() {
        return code_link;
    }

    public void setCode_link(String code_link) {
        this.code_link = code_link;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
