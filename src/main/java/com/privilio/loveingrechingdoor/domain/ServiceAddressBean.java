package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * list is null until set, so check it before iterating.
 */
public class ServiceAddressBean extends BaseParserBean implements Serializable {

    private List<ServiceAddressItemBean> list;

    public List<ServiceAddressItemBean> getList() {
        return list;
    }

    public void setList(List<ServiceAddressItemBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable so serializing the outer bean reaches each item.
     */
    public static class ServiceAddressItemBean implements Serializable {

        private String id;
        private String city;
        private String name;
        private String address;
        private String phone;
        private String house_number;
        private String status;
        /**
         * lng and lat are strings. Double.parseDouble throws on null or non-numeric text, so check
         * them before building a coordinate.
         */
        private String lng;
        private String lat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
