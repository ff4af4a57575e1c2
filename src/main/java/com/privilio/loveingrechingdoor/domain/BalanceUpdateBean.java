/*
 * Plain holder of an order id, a double amount and a string balance, exposed only through getters
 * and setters.
 */
package com.privilio.loveingrechingdoor.domain;

public class BalanceUpdateBean extends BaseParserBean {

    private String orderid;
    /**
     * A double, so it defaults to 0.0 when unset, while the two String fields default to null.
     */
    private double je;
    private String balance_je;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getJe() {
        return je;
    }

    public void setJe(double je) {
        this.je = je;
    }

    public String getBalance_je() {
        return balance_je;
    }

    public void setBalance_je(String balance_je) {
        this.balance_je = balance_je;
    }
}
