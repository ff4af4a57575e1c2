package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class AsmMoneyBean extends BaseParserBean implements Serializable {

    private List<AsmMoneyProfitItem> list;
    private UserBean user;

    public List<AsmMoneyProfitItem> getList() {
        return list;
    }

    public void setList(List<AsmMoneyProfitItem> list) {
        this.list = list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class AsmMoneyProfitItem implements Serializable {
    }

    public static class UserBean implements Serializable {

        private String asm_money_profit;

        public String getAsm_money_profit() {
            return asm_money_profit;
        }

        public void setAsm_money_profit(String asm_money_profit) {
            this.asm_money_profit = asm_money_profit;
        }
    }
}
