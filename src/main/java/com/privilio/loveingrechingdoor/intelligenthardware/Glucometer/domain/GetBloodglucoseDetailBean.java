package com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.domain;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class GetBloodglucoseDetailBean extends BaseParserBean implements Serializable {

    private LastRecordBean lastRecord;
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

    public static class LastRecordBean implements Serializable {

        private String differ;
        private String blood_glucose;

        public String getDiffer() {
            return differ;
        }

        public void setDiffer(String differ) {
            this.differ = differ;
        }

        public String getBlood_glucose() {
            return blood_glucose;
        }

        public void setBlood_glucose(String blood_glucose) {
            this.blood_glucose = blood_glucose;
        }
    }

    public static class LastsevenrecordBean implements Serializable {

        private String blood_glucose;
        private String createtime;

        public String getBlood_glucose() {
            return blood_glucose;
        }

        public void setBlood_glucose(String blood_glucose) {
            this.blood_glucose = blood_glucose;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
