/*
 * Holds one page of money records: a data wrapper carries the entry list and paging info, and each
 * entry keeps its name, amount and creation time as text.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * 资金记录
 */

public class RecordInfoBean extends BaseParserBean {
    private RecordInfoDataBean data;

    public RecordInfoDataBean getData() {
        return data;
    }

    public void setData(RecordInfoDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing instance, as in bean.new
     * RecordInfoDataBean(); the item class below likewise needs a RecordInfoDataBean.
     */
    public class RecordInfoDataBean {
        private List<RecordInfoDataItemBean> list;
        private MyRequestFinishBean.Page pages;

        public MyRequestFinishBean.Page getPages() {
            return pages;
        }

        public void setPages(MyRequestFinishBean.Page pages) {
            this.pages = pages;
        }

        public List<RecordInfoDataItemBean> getList() {
            return list;
        }

        public void setList(List<RecordInfoDataItemBean> list) {
            this.list = list;
        }

        public class RecordInfoDataItemBean {
            private String name;
            /**
             * Public with no accessor, so it is read and written directly.
             */
            public String statusmemo;

            /**
             * Entries match on createtime alone, so two with the same time but different money
             * count as one for contains or indexOf. A null or non-entry argument throws, as does a
             * null createtime on this entry.
             */
            public boolean equals(Object o) {
                RecordInfoDataItemBean itemBean = (RecordInfoDataItemBean) o;
                if (this.getCreatetime().equals(itemBean.getCreatetime()))
                    return true;
                return false;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            private String money;
            private String createtime;
        }
    }
}
