/*
 * Holds a watch result as a Serializable wrapper over BaseParserBean with one free string and one
 * nested record of four string values, each reached only through getters and setters.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class WatchBean extends BaseParserBean implements  Serializable{

    private String watches;
    /**
     * Stays null until setResult is called, so callers must check it before reading the nested
     * values.
     */
    private TokensBeanInfo result;

    public String getWatches() {
        return watches;
    }

    public void setWatches(String watches) {
        this.watches = watches;
    }

    public TokensBeanInfo getResult() {
        return result;
    }

    public void setResult(TokensBeanInfo result) {
        this.result = result;
    }



    /**
     * Inner, not static: each instance holds a hidden reference to its WatchBean, which Java
     * serialization writes out together with it.
     */
    public class TokensBeanInfo implements Serializable{
        private String get_money;
        /**
         * Counts are kept as strings, so any arithmetic on them needs parsing first.
         */
        private String watch_task_count;
        private String watch_task_count_ok;
        private String differ_count;
        public String getGet_money() {
            return get_money;
        }

        public void setGet_money(String get_money) {
            this.get_money = get_money;
        }

        public String getWatch_task_count() {
            return watch_task_count;
        }

        public void setWatch_task_count(String watch_task_count) {
            this.watch_task_count = watch_task_count;
        }

        public String getWatch_task_count_ok() {
            return watch_task_count_ok;
        }

        public void setWatch_task_count_ok(String watch_task_count_ok) {
            this.watch_task_count_ok = watch_task_count_ok;
        }

        public String getDiffer_count() {
            return differ_count;
        }

        public void setDiffer_count(String differ_count) {
            this.differ_count = differ_count;
        }
    }

}
