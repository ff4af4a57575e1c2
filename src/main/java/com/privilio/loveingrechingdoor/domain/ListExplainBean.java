/*
 * Wraps three explanation texts in one inner object reached through getData(). There is no logic,
 * and data stays null until setData is called.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class ListExplainBean extends BaseParserBean implements Serializable {

    private ListExplainInfo data;

    public ListExplainInfo getData() {
        return data;
    }

    public void setData(ListExplainInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ListExplainBean and is created
     * as outer.new ListExplainInfo(). Serializing it also writes that enclosing object, which the
     * outer class permits by implementing Serializable.
     */
    public class ListExplainInfo implements Serializable {
        private String tasklist_orders_explain;
        private String tasklist_application_explain;
        private String tasklist_recommend_explain;

        public String getTasklist_orders_explain() {
            return tasklist_orders_explain;
        }

        public void setTasklist_orders_explain(String tasklist_orders_explain) {
            this.tasklist_orders_explain = tasklist_orders_explain;
        }

        public String getTasklist_application_explain() {
            return tasklist_application_explain;
        }

        public void setTasklist_application_explain(String tasklist_application_explain) {
            this.tasklist_application_explain = tasklist_application_explain;
        }

        public String getTasklist_recommend_explain() {
            return tasklist_recommend_explain;
        }

        public void setTasklist_recommend_explain(String tasklist_recommend_explain) {
            this.tasklist_recommend_explain = tasklist_recommend_explain;
        }
    }
}
