/*
 * Holds a single MoneyInfo record of twelve text values reached through getData(). No field is
 * computed from another; all_balance, for instance, is stored as given rather than summed, so it
 * can differ from the other amounts.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MyMoney extends BaseParserBean implements Serializable {

    private MoneyInfo data;

    public MoneyInfo getData() {
        return data;
    }

    public void setData(MoneyInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so it must be created through an enclosing MyMoney, and when
     * serialized it carries that enclosing object with it.
     */
    public class MoneyInfo implements Serializable {
        /**
         * Amounts are Strings, so compared as text "9.5" sorts after "10.0". Parsing with
         * BigDecimal before comparing or adding keeps the decimal places exact.
         */
        private String balance;
        private String recharge_money;
        private String lock_balance;
        private String asm_money;
        private String task_commission;
        private String asm_gift_money;
        /**
         * Stored, not derived: with balance "10" and lock_balance "5", nothing here sets
         * all_balance to "15" or checks it, so a caller that needs a total must parse and add the
         * parts itself.
         */
        private String all_balance;
        /**
         * The only camel-case field in this class, and its accessors follow it as
         * getYesterdayProfit and setYesterdayProfit.
         */
        private String yesterdayProfit;
        private String free_fee;//可提现金额
        private String free_fee_je;//口袋额度
        private String balance_smart_vcurrency;//傲娇币
        /**
         * Kept as free text rather than a parsed rule; nothing here compares it against any of the
         * balance fields.
         */
        private String asm_gift_money_condition;//赠送口袋额度条件

        public String getFree_fee() {
            return free_fee;
        }

        public void setFree_fee(String free_fee) {
            this.free_fee = free_fee;
        }

        public String getFree_fee_je() {
            return free_fee_je;
        }

        public void setFree_fee_je(String free_fee_je) {
            this.free_fee_je = free_fee_je;
        }

        public String getBalance_smart_vcurrency() {
            return balance_smart_vcurrency;
        }

        public void setBalance_smart_vcurrency(String balance_smart_vcurrency) {
            this.balance_smart_vcurrency = balance_smart_vcurrency;
        }

        public String getRecharge_money() {
            return recharge_money;
        }

        public void setRecharge_money(String recharge_money) {
            this.recharge_money = recharge_money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getLock_balance() {
            return lock_balance;
        }

        public void setLock_balance(String lock_balance) {
            this.lock_balance = lock_balance;
        }

        public String getAsm_money() {
            return asm_money;
        }

        public void setAsm_money(String asm_money) {
            this.asm_money = asm_money;
        }

        public String getTask_commission() {
            return task_commission;
        }

        public void setTask_commission(String task_commission) {
            this.task_commission = task_commission;
        }

        public String getAsm_gift_money() {
            return asm_gift_money;
        }

        public void setAsm_gift_money(String asm_gift_money) {
            this.asm_gift_money = asm_gift_money;
        }

        public String getAll_balance() {
            return all_balance;
        }

        public void setAll_balance(String all_balance) {
            this.all_balance = all_balance;
        }

        public String getYesterdayProfit() {
            return yesterdayProfit;
        }

        public void setYesterdayProfit(String yesterdayProfit) {
            this.yesterdayProfit = yesterdayProfit;
        }

        public String getAsm_gift_money_condition() {
            return asm_gift_money_condition;
        }

        public void setAsm_gift_money_condition(String asm_gift_money_condition) {
            this.asm_gift_money_condition = asm_gift_money_condition;
        }
    }
}
