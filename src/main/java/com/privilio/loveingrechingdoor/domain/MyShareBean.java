package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MyShareBean implements Serializable {


    public static class Share_List implements Serializable {


        public static class MyShare implements Serializable {

            private String createtime;
            private String money;
            private String name;
            private String statusmemo;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatusmemo() {
                return statusmemo;
            }

            public void setStatusmemo(String statusmemo) {
                this.statusmemo = statusmemo;
            }
        }
    }
}
