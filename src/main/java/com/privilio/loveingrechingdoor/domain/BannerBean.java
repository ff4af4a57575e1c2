package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class BannerBean extends BaseParserBean implements Serializable {

    private List<BannerItem> list;

    public List<BannerItem> getList() {
        return list;
    }

    public void setList(List<BannerItem> list) {
        this.list = list;
    }

    public static class BannerItem implements Serializable {

        private String src;
        private String goods_id;
        private String type;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
