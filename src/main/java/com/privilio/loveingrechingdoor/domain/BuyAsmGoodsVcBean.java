/*
 * Stores two order identifiers and a goodses string from its setters and returns them unchanged,
 * adding nothing to its BaseParserBean base.
 */
package com.privilio.loveingrechingdoor.domain;

public class BuyAsmGoodsVcBean extends BaseParserBean {

    private String goods_order_id;
    private String orderid;
    /**
     * goodses is one String, not a list, so any splitting of its content is left to the caller.
     */
    private String goodses;

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoodses() {
        return goodses;
    }

    public void setGoodses(String goodses) {
        this.goodses = goodses;
    }
}
