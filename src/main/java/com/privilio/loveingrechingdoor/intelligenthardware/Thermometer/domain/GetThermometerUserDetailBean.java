/*
 * Holds a parsed response with one latest reading in lastRecord and a list of further readings in
 * lastsevenrecord. Every value is kept as a String, so any numeric use of temperature or
 * createtime needs parsing by the caller. The getters and setters only store and return
 * references: lists are not copied, and fields stay null until their setter runs.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.domain;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.List;

/**
 * 获取体温计个人详情信息
 *
 */
public class GetThermometerUserDetailBean extends BaseParserBean {
    private LastRecordBean lastRecord;
    /**
     * Stored and returned by reference, so changes a caller makes to this list show through
     * getLastsevenrecord.
     */
    private List<LastsevenrecordBean> lastsevenrecord;

    public LastRecordBean getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(LastRecordBean lastRecord) {
        this.lastRecord = lastRecord;
    }

    public List<LastsevenrecordBean> getLastsevenrecord() {
        return lastsevenrecord;
    }

    public void setLastsevenrecord(List<LastsevenrecordBean> lastsevenrecord) {
        this.lastsevenrecord = lastsevenrecord;
    }

    /**
     * Latest reading with its memo text; differ is kept exactly as received, with no computation
     * done here.
     */
    public static class LastRecordBean {

        private String differ;
        private String temperature;
        private String temperatureMemo;

        public String getDiffer() {
            return differ;
        }

        public void setDiffer(String differ) {
            this.differ = differ;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getTemperatureMemo() {
            return temperatureMemo;
        }

        public void setTemperatureMemo(String temperatureMemo) {
            this.temperatureMemo = temperatureMemo;
        }
    }

    /**
     * One entry of lastsevenrecord; unlike LastRecordBean it carries its own id, accountid and
     * createtime next to the temperature, and has no differ.
     */
    public static class LastsevenrecordBean {

        private String id;
        private String accountid;
        private String temperature;
        private String createtime;
        private String temperatureMemo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getTemperatureMemo() {
            return temperatureMemo;
        }

        public void setTemperatureMemo(String temperatureMemo) {
            this.temperatureMemo = temperatureMemo;
        }
    }
}
