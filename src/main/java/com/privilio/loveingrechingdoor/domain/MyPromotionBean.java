/*
 * Holds two prompt texts and one MyPromotionResult of five counts, all as Strings, with plain
 * accessors and no logic. The result is stored in a field named result but is read and written
 * through getMyPromotionResult and setMyPromotionResult, so bean-style introspection sees a
 * property called myPromotionResult.
 */
package com.privilio.loveingrechingdoor.domain;

/**
 * 我的推广
 */
public class MyPromotionBean extends BaseParserBean {


    private String desc;//	提示语

    /**
     * A second field separate from desc; each has its own accessors, and nothing copies one into
     * the other.
     */
    private String descs;//	提示语

    private MyPromotionResult result;


    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getDescs() {
        return descs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public MyPromotionResult getMyPromotionResult() {
        return result;
    }

    public void setMyPromotionResult(MyPromotionResult result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so instances need an enclosing MyPromotionBean. Its fields are
     * package-private, so code in this package can read or assign commissioncount and the others
     * directly, bypassing the setters.
     */
    public class MyPromotionResult {
        /**
         * 推广总收益
         */
        String commissioncount;
        /**
         * 今天推广收益
         */
        String todaycommissioncount;
        /**
         * 我的推广人数
         */
        String mypromotioncount;

        /*
        我的推广大卫个数
		 */
        String mypromotiondavcount;

        /*
         * 推广奖励值
		 */
        String prawardvalue;

        public String getCommissioncount() {
            return commissioncount;
        }

        public void setCommissioncount(String commissioncount) {
            this.commissioncount = commissioncount;
        }

        public String getTodaycommissioncount() {
            return todaycommissioncount;
        }

        public void setTodaycommissioncount(String todaycommissioncount) {
            this.todaycommissioncount = todaycommissioncount;
        }

        public void setMypromotioncount(String mypromotioncount) {
            this.mypromotioncount = mypromotioncount;
        }

        public String getMypromotioncount() {
            return mypromotioncount;
        }

        public void setMypromotiondavcount(String mypromotiondavcount) {
            this.mypromotiondavcount = mypromotiondavcount;
        }

        public String getMypromotiondavcount() {
            return mypromotiondavcount;
        }

        public void setPrawardvalue(String prawardvalue) {
            this.prawardvalue = prawardvalue;
        }

        public String getPrawardvalue() {
            return prawardvalue;
        }

    }
}
