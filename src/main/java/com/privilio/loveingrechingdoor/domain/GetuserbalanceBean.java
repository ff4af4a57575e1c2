package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetuserbalanceBean extends BaseParserBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String balance_je;
        private String explain;

        public String getBalance_je() {
            return balance_je;
        }

        public void setBalance_je(String balance_je) {
            this.balance_je = balance_je;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
