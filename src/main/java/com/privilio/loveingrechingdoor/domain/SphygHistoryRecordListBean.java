/*
 * Models a paged history response in three levels: the outer bean holds paging data and a list of
 * day groups, and each day group holds its own list of measurement items. Every class is
 * Serializable and every nested class is a non-static inner class. Each instance is therefore tied
 * to an enclosing object, and serializing an item also writes its day group and outer bean.
 * Nothing validates or converts values.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 血压历史详情列表
 */
public class SphygHistoryRecordListBean extends BaseParserBean implements Serializable{

    /**
     * Typed as the Page class nested inside SphygHistoryRecordList, so a Page object can only be
     * constructed through an existing day-group instance, yet it is held here at the top level.
     */
    private SphygHistoryRecordList.Page pages;
    /**
     * Null until set. Each element is one day group, and the list keeps whatever order the setter
     * received, since nothing here sorts it.
     */
    private List<SphygHistoryRecordList> list;

    public SphygHistoryRecordList.Page getPages() {
        return pages;
    }

    public void setPages(SphygHistoryRecordList.Page pages) {
        this.pages = pages;
    }

    public List<SphygHistoryRecordList> getList() {
        return list;
    }

    public void setList(List<SphygHistoryRecordList> list) {
        this.list = list;
    }

    /**
     * Its own list field hides the outer bean's field of the same name inside this class, so here
     * list always means the item list; reaching the outer day list needs
     * SphygHistoryRecordListBean.this.list.
     */
    public class SphygHistoryRecordList implements Serializable{

        private String date;
        /**
         * is_sign is an int, so when the setter never runs it reads as 0 rather than null, and a
         * missing value cannot be told apart from an explicit 0.
         */
        private int is_sign;
        private String brief_date;

        /**
         * Package-private rather than private, so code in the same package can read or assign it
         * directly as well as through getList and setList.
         */
        List<SphygHistoryRecordListItem> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public String getBrief_date() {
            return brief_date;
        }

        public void setBrief_date(String brief_date) {
            this.brief_date = brief_date;
        }

        public List<SphygHistoryRecordListItem> getList() {
            return list;
        }

        public void setList(List<SphygHistoryRecordListItem> list) {
            this.list = list;
        }

        /**
         * Nested one level deeper, so creating an item with new needs a day-group instance, which
         * in turn needs an outer bean.
         */
        public class SphygHistoryRecordListItem implements Serializable {

            private String id;
            private String deviceid;
            private String sn;
            /**
             * The pressure, heart-rate and error fields are strings, so a reading like "120" must
             * be parsed before comparing, because text order would put "90" above "120".
             */
            private String systolic_pressure;
            private String diastolic_pressure;
            private String heart_rate;
            private String irregular_heartbeat;
            private String movement_error;
            private String userno;
            private String measurement_date;
            private String date;
            private String name;
            private String signid;
            private String status;
            private String statusMemo;
            private String statusDesc;
            /**
             * An item whose is_sign was never set reads 0, and this value is not linked to the day
             * group's is_sign.
             */
            private int is_sign;
            private String time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getDiastolic_pressure() {
                return diastolic_pressure;
            }

            public void setDiastolic_pressure(String diastolic_pressure) {
                this.diastolic_pressure = diastolic_pressure;
            }

            public String getSystolic_pressure() {
                return systolic_pressure;
            }

            public void setSystolic_pressure(String systolic_pressure) {
                this.systolic_pressure = systolic_pressure;
            }

            public String getHeart_rate() {
                return heart_rate;
            }

            public void setHeart_rate(String heart_rate) {
                this.heart_rate = heart_rate;
            }

            public String getIrregular_heartbeat() {
                return irregular_heartbeat;
            }

            public void setIrregular_heartbeat(String irregular_heartbeat) {
                this.irregular_heartbeat = irregular_heartbeat;
            }

            public String getMovement_error() {
                return movement_error;
            }

            public void setMovement_error(String movement_error) {
                this.movement_error = movement_error;
            }

            public String getUserno() {
                return userno;
            }

            public void setUserno(String userno) {
                this.userno = userno;
            }

            public String getMeasurement_date() {
                return measurement_date;
            }

            public void setMeasurement_date(String measurement_date) {
                this.measurement_date = measurement_date;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSignid() {
                return signid;
            }

            public void setSignid(String signid) {
                this.signid = signid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(int is_sign) {
                this.is_sign = is_sign;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }


        /**
         * Holds paging numbers with mixed types: nums and pageSize are ints defaulting to 0, while
         * pageNum is a String that stays null until set. Page arithmetic therefore needs pageNum
         * parsed first, so "2" becomes 2.
         */
        public class Page implements Serializable {

            private int nums;
            private int pageSize;
            private String pageNum;

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getPageNum() {
                return pageNum;
            }

            /**
             * Stores the page number as given, so an empty or non-numeric string is accepted here
             * and any numeric check falls to the caller.
             */
            public void setPageNum(String pageNum) {
                this.pageNum = pageNum;
            }
        }
    }
}
