package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class RulerHistoryRecordBean extends BaseParserBean implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String jianwei;
        private String tunwei;
        private String yaowei;
        private String datui;
        private String shoubi;
        private String xiaotui;
        private String xiongwei;

        public String getJianwei() {
            return jianwei;
        }

        public void setJianwei(String jianwei) {
            this.jianwei = jianwei;
        }

        public String getTunwei() {
            return tunwei;
        }

        public void setTunwei(String tunwei) {
            this.tunwei = tunwei;
        }

        public String getYaowei() {
            return yaowei;
        }

        public void setYaowei(String yaowei) {
            this.yaowei = yaowei;
        }

        public String getDatui() {
            return datui;
        }

        public void setDatui(String datui) {
            this.datui = datui;
        }

        public String getShoubi() {
            return shoubi;
        }

        public void setShoubi(String shoubi) {
            this.shoubi = shoubi;
        }

        public String getXiaotui() {
            return xiaotui;
        }

        public void setXiaotui(String xiaotui) {
            this.xiaotui = xiaotui;
        }

        public String getXiongwei() {
            return xiongwei;
        }

        public void setXiongwei(String xiongwei) {
            this.xiongwei = xiongwei;
        }
    }
}
