package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetShopTypeBean extends BaseParserBean implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String shop_type_memo;

        public String getShop_type_memo() {
            return shop_type_memo;
        }

        public void setShop_type_memo(String shop_type_memo) {
            this.shop_type_memo = shop_type_memo;
        }
    }
}
