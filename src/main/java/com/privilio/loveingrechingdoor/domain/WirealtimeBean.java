/*
 * Holds a realtime reading as a wrapper over BaseParserBean with one nested record of an online
 * flag, its memo, a creation time string and a value with its memo and unit.
 */
package com.privilio.loveingrechingdoor.domain;

public class WirealtimeBean extends BaseParserBean {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing WirealtimeBean
     * instance.
     */
    public static class ResultBean {
        private String createtime;
        /**
         * An int rather than a boolean, so values other than 0 and 1 can be stored; it reads 0
         * when never set.
         */
        private int isOnline;
        private String isOnlineMemo;
        /**
         * Value kept as a string, so numeric use needs parsing by the caller.
         */
        private String ch4_value;
        private String ch4_value_memo;
        private String ch4_unit;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public String getIsOnlineMemo() {
            return isOnlineMemo;
        }

        public void setIsOnlineMemo(String isOnlineMemo) {
            this.isOnlineMemo = isOnlineMemo;
        }

        public String getCh4_value() {
            return ch4_value;
        }

        public void setCh4_value(String ch4_value) {
            this.ch4_value = ch4_value;
        }

        public String getCh4_value_memo() {
            return ch4_value_memo;
        }

        public void setCh4_value_memo(String ch4_value_memo) {
            this.ch4_value_memo = ch4_value_memo;
        }

        public String getCh4_unit() {
            return ch4_unit;
        }

        public void setCh4_unit(String ch4_unit) {
            this.ch4_unit = ch4_unit;
        }
    }
}
