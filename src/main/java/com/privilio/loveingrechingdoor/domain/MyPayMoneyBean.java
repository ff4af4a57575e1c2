package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MyPayMoneyBean extends BaseParserBean implements Serializable {

    private MyPayMoney data;
    private List<RedbagListBean> redbag_list;

    public MyPayMoney getData() {
        return data;
    }

    public void setData(MyPayMoney data) {
        this.data = data;
    }

    public List<RedbagListBean> getRedbag_list() {
        return redbag_list;
    }

    public void setRedbag_list(List<RedbagListBean> redbag_list) {
        this.redbag_list = redbag_list;
    }

    public static class MyPayMoney implements Serializable {

        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

    public static class RedbagListBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String create_time;
        private String end_time;
        private String money;
        private String need_je;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNeed_je() {
            return need_je;
        }

        public void setNeed_je(String need_je) {
            this.need_je = need_je;
        }
    }
}
