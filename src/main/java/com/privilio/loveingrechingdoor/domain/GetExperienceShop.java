package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetExperienceShop implements Serializable {


    public static class ListBean implements Serializable {

        private String address;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
