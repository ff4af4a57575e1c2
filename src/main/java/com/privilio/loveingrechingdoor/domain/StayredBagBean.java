package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class StayredBagBean extends BaseParserBean implements Serializable {

    private String status;
    private String money;
    private String tig;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTig() {
        return tig;
    }

    public void setTig(String tig) {
        this.tig = tig;
    }
}
